/*
 * Robolectric tests of the ads around opening an article: the confirm dialog and its video
 * counter, the banner's dislike menu, a failed interstitial load, and ads switched off or removed.
 */
package com.torvolia.cartoons.fast

import android.content.DialogInterface
import android.view.ViewGroup
import android.widget.ListView
import androidx.recyclerview.widget.RecyclerView
import com.torvolia.cartoons.fast.activity.WebActivity
import com.bytedance.sdk.openadsdk.TTAdNative
import com.torvolia.cartoons.fast.ads.AdConfig
import com.torvolia.cartoons.fast.ads.BaseActivity
import com.torvolia.cartoons.fast.ads.DislikeDialog
import com.torvolia.cartoons.fast.entity.DataModel
import com.torvolia.cartoons.fast.images.DataRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog

class AdsTest : AppTest() {

    /**
     * Opens the launcher and taps the first home cell; the caller then checks which dialog or
     * screen followed.
     */
    private fun tapHomeCell(): RecyclerView {
        val grid = launchMain().findViewById<RecyclerView>(R.id.recycler_home)
        click(grid, 0)
        return grid
    }

    /**
     * Checks that the latest alert dialog is showing, presses the given button and runs the main
     * looper so the button's action completes.
     */
    private fun askedAndAnswer(button: Int) {
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(dialog.isShowing)
        dialog.getButton(button).performClick()
        idle()
    }

    /**
     * Declining the dialog opens nothing, and accepting it opens the article. The next
     * AdConfig.videoLimit taps open at once with no dialog, and the tap after those asks again.
     * With downloadType 1, a tap opens without asking.
     */
    @Test
    fun dialogVideoFlowAndItsCounter() {
        val grid = tapHomeCell()
        askedAndAnswer(DialogInterface.BUTTON_NEGATIVE)
        assertNull(nextStarted())

        click(grid, 0)
        askedAndAnswer(DialogInterface.BUTTON_POSITIVE)
        assertNotNull(nextStarted())

        val watched = ShadowAlertDialog.getLatestAlertDialog()
        repeat(AdConfig.videoLimit) {
            click(grid, 0)
            assertNotNull(nextStarted())
        }
        // The latest dialog is still the accepted one, which shows that the counted taps raised
        // none.
        assertTrue(watched === ShadowAlertDialog.getLatestAlertDialog())
        click(grid, 0)
        askedAndAnswer(DialogInterface.BUTTON_NEGATIVE)
        val askedAgain = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(watched !== askedAgain)
        assertNull(nextStarted())

        AdConfig.downloadType = 1
        click(grid, 0)
        assertNotNull(nextStarted())
        // No new dialog: the latest is still the one declined above.
        assertTrue(askedAgain === ShadowAlertDialog.getLatestAlertDialog())
    }

    /**
     * The ad view is the container's first child, and its child at index 1 opens a DislikeDialog
     * with four filter words. Picking a word empties the ad container and closes the dialog.
     */
    @Test
    fun bannerGoesOnDislike() {
        WebActivity.launcher.start(launchMain(), DataRepository.queryDataList()[0])
        val web = launch(WebActivity::class.java, nextStarted()!!).get()
        val container = web.findViewById<ViewGroup>(R.id.adContainer)
        assertTrue(texts(container).contains("广告"))
        (container.getChildAt(0) as ViewGroup).getChildAt(1).performClick()
        val dialog = ShadowDialog.getLatestDialog() as DislikeDialog
        val list = dialog.findViewById<ListView>(R.id.lv_dislike_custom)
        assertEquals(listOf("不感兴趣", "内容重复", "图片模糊", "看过了"),
            (0 until list.adapter.count).map { (list.adapter.getItem(it) as com.bytedance.sdk.openadsdk.FilterWord).name })
        list.performItemClick(null, 1, 1)
        assertEquals(0, container.childCount)
        assertTrue(!dialog.isShowing)
    }

    /**
     * With downloadType 1 and the next ad load set to fail with "no fill", opening the article
     * screen must leave BaseActivity's private adPending flag false, read by reflection.
     */
    @Test
    fun failedInterstitialLoadClearsPending() {
        AdConfig.downloadType = 1
        TTAdNative.loadFailure = "no fill"
        WebActivity.launcher.start(launchMain(), DataRepository.queryDataList()[0])
        val web = launch(WebActivity::class.java, nextStarted()!!).get()
        assertFalse(BaseActivity::class.java.getDeclaredField("adPending").apply { isAccessible = true }.getBoolean(web))
    }

    /**
     * With ads switched off, the tap opens article 4 at once. With ads on but removed it also
     * opens, and no alert dialog appears anywhere in the test.
     */
    @Test
    fun switchedOffAdsStillReleaseTheCaller() {
        AdConfig.adEnabled = false
        tapHomeCell()
        assertEquals(DataRepository.queryDataList()[4].title, (nextStarted()!!.getSerializableExtra("Model") as DataModel).title)
        AdConfig.adEnabled = true
        AdConfig.adsRemoved = true
        tapHomeCell()
        assertNotNull(nextStarted())
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
    }
}
