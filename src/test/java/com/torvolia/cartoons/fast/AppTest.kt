/*
 * Subclasses use launch or launchMain to start screens, idle or idleUntil to let posted work run,
 * click to tap list cells and nextStarted to see which screen was opened. Every launched
 * controller is destroyed after each test.
 */
package com.torvolia.cartoons.fast

import android.app.Activity
import android.app.AppOpsManager
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.sdk.openadsdk.TTAdNative
import com.qmuiteam.qmui.qqface.QMUIQQFaceView
import com.torvolia.cartoons.fast.activity.MainActivity
import com.torvolia.cartoons.fast.ads.AdConfig
import com.torvolia.cartoons.fast.ads.BaseActivity
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment

/**
 * What the tests share: the app's process-wide ad state reset, screens started and destroyed again,
 * the main looper run, and the texts a window shows.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    private val controllers = ArrayList<ActivityController<*>>()
    val app: App get() = RuntimeEnvironment.getApplication() as App

    /**
     * These fields are static and outlive a single test; without the reset, a value one test sets,
     * such as downloadType = 1, would carry into the next.
     */
    @Before
    fun resetAdState() {
        AdConfig.adEnabled = true
        AdConfig.adsRemoved = false
        AdConfig.videoCounter = 0
        AdConfig.fullScreenCounter = 0
        AdConfig.downloadType = 0
        BaseActivity.pendingActivityName = null
        TTAdNative.loadFailure = null
    }

    @After
    fun destroyScreens() {
        // Newest screen first, each taken through pause, stop and destroy.
        controllers.reversed().forEach { it.pause().stop().destroy() }
    }

    /**
     * setup drives the screen to resumed and visible. The controller is then recorded for
     * teardown, and pending main-looper work is run.
     */
    fun <T : Activity> launch(type: Class<T>, intent: Intent = Intent(app, type)): ActivityController<T> =
        Robolectric.buildActivity(type, intent).setup().also { controllers.add(it); idle() }

    /** The launcher screen after the privacy terms were accepted earlier. */
    fun launchMain(): MainActivity {
        app.getSharedPreferences("LuckyPrivacy", 0).edit().putBoolean("first", false).commit()
        return launch(MainActivity::class.java).get()
    }

    /** The all-files access that the system settings screen grants, with an external volume to ask about. */
    fun allFilesAccess(granted: Boolean) {
        ShadowEnvironment.addExternalDir("sdcard")
        // Denied access is MODE_ERRORED, so a check of this op sees it refused.
        shadowOf(app.getSystemService(AppOpsManager::class.java)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
            app.applicationInfo.uid, app.packageName, if (granted) AppOpsManager.MODE_ALLOWED else AppOpsManager.MODE_ERRORED)
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper until work done on other threads has landed. */
    fun idleUntil(done: () -> Boolean) {
        // At most 200 rounds with 25 ms sleeps, about five seconds, before failing with "timed
        // out".
        repeat(200) {
            idle()
            if (done()) return
            Thread.sleep(25)
        }
        throw AssertionError("timed out")
    }

    /**
     * Walks the tree depth-first, so texts come in child order; a hidden view drops its whole
     * subtree.
     */
    fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is QMUIQQFaceView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Empty when there is no dialog or when the latest one is closed.
     */
    fun dialogTexts(): List<String> = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
        ?.let { texts(it.window!!.decorView) } ?: emptyList()

    fun click(recycler: RecyclerView, position: Int) {
        // Scrolling first lays out the target holder; findViewHolderForAdapterPosition returns
        // null for a position that is not laid out.
        recycler.scrollToPosition(position)
        idle()
        recycler.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle()
    }

    /**
     * Each call removes one intent from the queue of started activities, so a null right after
     * shows that nothing else was started.
     */
    fun nextStarted(): Intent? = shadowOf(app).nextStartedActivity
}
