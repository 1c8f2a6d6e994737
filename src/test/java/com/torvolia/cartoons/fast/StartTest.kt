/*
 * Checks the consent dialog MainActivity shows and the documents its links open.
 * consentGatesTheTabs declines once, accepts on a second launch and switches tabs, then checks
 * that a third launch shows no new dialog and opens straight on the home list, so the acceptance
 * has to outlive the activity. linkedTitlesOpenTheirDocuments pairs the message's clickable spans
 * with their titles and follows each one to PrivacyActivity.
 */
package com.torvolia.cartoons.fast

import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import com.torvolia.cartoons.fast.activity.MainActivity
import com.torvolia.cartoons.fast.activity.PrivacyActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

class StartTest : AppTest() {

    @Test
    fun consentGatesTheTabs() {
        val declined = launch(MainActivity::class.java).get()
        assertTrue(dialogTexts().containsAll(listOf("同意", "不同意")))
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.negative).performClick()
        // Declining must close the activity.
        assertTrue(declined.isFinishing)

        val accepted = launch(MainActivity::class.java).get()
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.positive).performClick()
        idle()
        // After accepting, no dialog may remain open.
        assertTrue(dialogTexts().isEmpty())
        assertTrue(accepted.findViewById<android.view.View>(R.id.recycler_home).isShown)
        accepted.findViewById<TextView>(R.id.tab_type).performClick()
        // The type tab must swap the home list for the second tab's list.
        assertTrue(accepted.findViewById<android.view.View>(R.id.recycler_tab2).isShown)
        assertFalse(accepted.findViewById<android.view.View>(R.id.recycler_home).isShown)

        // This counts every dialog shown so far, so the check below proves the third launch adds
        // none.
        val shownBefore = ShadowDialog.getShownDialogs().size
        val again = launch(MainActivity::class.java).get()
        assertEquals(shownBefore, ShadowDialog.getShownDialogs().size)
        assertTrue(again.findViewById<android.view.View>(R.id.recycler_home).isShown)
    }

    @Test
    fun linkedTitlesOpenTheirDocuments() {
        launch(MainActivity::class.java)
        val message = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.message)
        val text = message.text as Spanned
        // Sorting by start pairs the first span with 用户协议 and the second with 隐私政策, whatever order
        // getSpans returns.
        val links = text.getSpans(0, text.length, ClickableSpan::class.java).sortedBy { text.getSpanStart(it) }
        for ((link, title) in links.zip(listOf("用户协议", "隐私政策"))) {
            // One character on each side of the span must be the book-title marks, so the link
            // covers the bare title only: for 用户协议 the substring is 《用户协议》.
            assertEquals("《$title》", text.substring(text.getSpanStart(link) - 1, text.getSpanEnd(link) + 1))
            link.onClick(message)
            val intent = nextStarted()!!
            assertEquals(PrivacyActivity::class.java.name, intent.component!!.className)
            // The span only starts the intent, so the test launches it itself to read the screen.
            val screen = launch(PrivacyActivity::class.java, intent).get()
            val shown = texts(screen.window.decorView)
            assertTrue(shown.contains(title))
            // The screen must show the title and the full text of the matching string resource.
            assertTrue(shown.contains(app.getString(if (title == "用户协议") R.string.user_agreement else R.string.privacy_policy)))
        }
    }
}
