/*
 * Checks the bundled data file, and that a home cell opens its article in WebActivity once the ad
 * dialog is accepted.
 */
package com.torvolia.cartoons.fast

import android.app.AlertDialog
import android.content.DialogInterface
import androidx.recyclerview.widget.RecyclerView
import com.torvolia.cartoons.fast.activity.WebActivity
import com.torvolia.cartoons.fast.entity.DataModel
import com.torvolia.cartoons.fast.images.DataRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowAlertDialog

class HomeTest : AppTest() {

    @Test
    fun dataFileHoldsEveryArticle() {
        val articles = DataRepository.queryDataList()
        assertEquals(148, articles.size)
        articles.forEach {
            // Every article needs a non-blank title, an http image address and HTML content that
            // contains an img tag.
            assertTrue(it.title.isNotBlank() && it.image.startsWith("http") && it.content.contains("<img"))
        }
    }

    @Test
    fun tappedCellOpensAfterTheAd() {
        val main = launchMain()
        val grid = main.findViewById<RecyclerView>(R.id.recycler_home)
        assertEquals(24, grid.adapter!!.itemCount)
        click(grid, 1)
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        val intent = nextStarted()!!
        assertEquals(WebActivity::class.java.name, intent.component!!.className)
        // Home cell 1 opens article 5, one past the cell 0 to article 4 mapping that AdsTest
        // checks.
        assertEquals(DataRepository.queryDataList()[5].title, (intent.getSerializableExtra("Model") as DataModel).title)
        // A second null intent shows that accepting the dialog started exactly one screen.
        assertEquals(null, nextStarted())
    }
}
