/*
 * Tests WebActivity. openArticle starts it through WebActivity.launcher from a main activity and
 * builds the activity from the intent that was started. contentIsCleanedAndShown checks the HTML
 * handed to the WebView and the shown title, and noArticleClosesTheScreen checks that an intent
 * carrying no article finishes the screen.
 */
package com.torvolia.cartoons.fast

import android.content.Intent
import android.webkit.WebView
import com.torvolia.cartoons.fast.activity.WebActivity
import com.torvolia.cartoons.fast.entity.DataModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class WebTest : AppTest() {

    /** Opens the article screen the way the tabs do. */
    fun openArticle(model: DataModel?): WebActivity {
        WebActivity.launcher.start(launchMain(), model)
        return launch(WebActivity::class.java, nextStarted()!!).get()
    }

    @Test
    fun contentIsCleanedAndShown() {
        val web = openArticle(DataModel("第一话", "a.png",
            "<p><img style=\"width:20px\" src=\"a.png\"><a href=\"https://example.org\">下一话</a></p>"))
        val view = web.findViewById<WebView>(R.id.webView)
        // Waits until some HTML has been loaded with a base URL before reading it.
        idleUntil { shadowOf(view).lastLoadDataWithBaseURL != null }
        // The inline style is gone, the image gets width 100% and auto height, and the link loses
        // its href but keeps its text, all inside a full document indented one space per level.
        assertEquals("<html>\n <head></head>\n <body>\n  <p><img src=\"a.png\" width=\"100%\" height=\"auto\"><a>下一话</a></p>\n" +
                " </body>\n</html>", shadowOf(view).lastLoadDataWithBaseURL.data)
        assertTrue(texts(web.window.decorView).contains("第一话"))
    }

    @Test
    fun noArticleClosesTheScreen() {
        launchMain()
        // The intent carries no DataModel, and the screen must finish at once.
        assertTrue(launch(WebActivity::class.java, Intent(app, WebActivity::class.java)).get().isFinishing)
    }
}
