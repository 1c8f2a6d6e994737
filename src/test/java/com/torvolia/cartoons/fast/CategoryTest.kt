/*
 * Checks that each category tab shows a fixed slice of 30 articles from the data file, and that
 * tapping a cell opens the matching article.
 */
package com.torvolia.cartoons.fast

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torvolia.cartoons.fast.adapter.DataGridAdapter
import com.torvolia.cartoons.fast.ads.AdConfig
import com.torvolia.cartoons.fast.entity.DataModel
import com.torvolia.cartoons.fast.images.DataRepository
import org.junit.Assert.assertEquals
import org.junit.Test

class CategoryTest : AppTest() {

    @Test
    fun typeTabsSwitchWholeSlices() {
        val main = launchMain()
        main.findViewById<TextView>(R.id.tab_type).performClick()
        idle()
        val types = main.findViewById<RecyclerView>(R.id.recycler_tab2_type)
        val grid = main.findViewById<RecyclerView>(R.id.recycler_tab2)
        val articles = DataRepository.queryDataList().map { it.title }
        // Going back to tab 2 at the end checks that switching back gives the same slice again.
        for ((tab, title) in listOf(2 to "恋爱", 0 to "热血", 2 to "恋爱")) {
            click(types, tab)
            assertEquals(title, (grid.parent as android.view.View).findViewById<TextView>(R.id.tv_title).text.toString())
            val shown = (grid.adapter as DataGridAdapter).data.map { it.title }
            // Tab t shows articles 28 + 30t up to 58 + 30t, end excluded: tab 2 ("恋爱") gives 88 to
            // 117, and tab 0 gives 28 to 57.
            assertEquals(articles.subList(28 + 30 * tab, 58 + 30 * tab), shown)
        }
        AdConfig.videoCounter = 1
        click(grid, 3)
        val opened = nextStarted()!!.getSerializableExtra("Model") as DataModel
        // After tab 2, grid cell 3 holds article 88 + 3 = 91.
        assertEquals(articles[91], opened.title)
    }
}
