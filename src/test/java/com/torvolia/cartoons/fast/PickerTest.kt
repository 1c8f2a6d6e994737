/*
 * Tests the media picker against a fake media store. MediaStoreProvider, registered under
 * MediaStore.AUTHORITY before each test, answers image queries with three rows (ids 3, 2, 1, named
 * c.png, b.png, a.png) and any other URI with no rows. open starts the picker through the
 * contract's intent and waits for those three grid items, and confirm taps the top bar's right
 * text and returns the dialog texts. The tests cover the round trip through PickerMediaContract,
 * the minimum and maximum selection checks, and the empty view shown while all-files access is
 * missing.
 */
package com.torvolia.cartoons.fast

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.database.MatrixCursor
import android.net.Uri
import android.provider.MediaStore
import android.provider.Settings
import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.qmuiteam.qmui.widget.QMUIEmptyView
import com.torvolia.cartoons.fast.activity.PickerMediaActivity
import com.torvolia.cartoons.fast.entity.PickerMediaParameter
import com.torvolia.cartoons.fast.entity.PickerMediaResult
import com.torvolia.cartoons.fast.view.PickerMediaContract
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The platform's media store as a device has it: three images, nothing else. */
class MediaStoreProvider : ContentProvider() {
    override fun onCreate() = true
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?) =
        MatrixCursor(projection).apply {
            // Row i gets id 3 - i, so c.png is 3, b.png 2 and a.png 1. addRow needs exactly as
            // many values as the projection has columns, so image queries must ask for two
            // columns, read as id then name.
            if (uri == MediaStore.Images.Media.EXTERNAL_CONTENT_URI) listOf("c.png", "b.png", "a.png").forEachIndexed { i, name -> addRow(arrayOf(3L - i, name)) }
        }
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
}

class PickerTest : AppTest() {

    @Before
    fun mediaStore() {
        // Registering under the media store's authority routes the picker's queries of
        // MediaStore.Images.Media.EXTERNAL_CONTENT_URI to this provider.
        Robolectric.setupContentProvider(MediaStoreProvider::class.java, MediaStore.AUTHORITY)
    }

    private fun grid(picker: Activity) = picker.findViewById<RecyclerView>(R.id.recycler_picker_media)

    private fun open(parameter: PickerMediaParameter): PickerMediaActivity {
        val picker = launch(PickerMediaActivity::class.java, PickerMediaContract().createIntent(app, parameter)).get()
        // Three is the number of rows MediaStoreProvider serves for images.
        idleUntil { grid(picker).adapter!!.itemCount == 3 }
        return picker
    }

    private fun confirm(picker: Activity): List<String> {
        picker.findViewById<View>(R.id.top_bar_right_text).performClick()
        return dialogTexts()
    }

    @Test
    fun pickedImagesComeBackThroughTheContract() {
        allFilesAccess(true)
        val main = launchMain()
        var result: PickerMediaResult? = null
        // Registering a callback under the "pick" key on main's own registry makes launch start an
        // activity for result, which the shadow records.
        main.activityResultRegistry.register("pick", PickerMediaContract()) { result = it }
            .launch(PickerMediaParameter(1, 9, 1, 7, ArrayList()))
        val request = shadowOf(main).nextStartedActivityForResult.intent
        // The picker is built from the very intent main sent, so it reads the parameter as the
        // contract packed it.
        val picker = launch(PickerMediaActivity::class.java, request).get()
        idleUntil { grid(picker).adapter!!.itemCount == 3 }
        assertTrue(texts(picker.window.decorView).contains("选择图片"))
        // Two of the three items are tapped, position 2 before 0, and the result below must list
        // a.png and then c.png.
        click(grid(picker), 2)
        click(grid(picker), 0)
        confirm(picker)
        // The picker's result code and intent are handed back to main by hand, and receiveResult
        // then reaches the callback registered under "pick".
        shadowOf(main).receiveResult(request, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        // 7 is the fourth argument of the PickerMediaParameter launched above, so the request code
        // must come back through the contract unchanged.
        assertEquals(7, result!!.requestCode)
        assertEquals(listOf("a.png", "c.png"), result!!.data.map { it.name })
    }

    @Test
    fun selectionOutsideTheBoundsIsRefused() {
        allFilesAccess(true)
        // With this parameter the picker must refuse fewer than 2 and more than 2 picks, as the
        // dialogs below show.
        val picker = open(PickerMediaParameter(1, 2, 2, 7, ArrayList()))
        // With nothing picked, confirming gives its own message instead of the minimum-count one.
        assertEquals(listOf("请选择图片"), confirm(picker))
        click(grid(picker), 0)
        assertEquals(listOf("最少2张图片"), confirm(picker))
        click(grid(picker), 1)
        click(grid(picker), 2)
        // The third pick is refused at once without a confirm, so the dialog is read directly.
        assertEquals(listOf("最多2张图片"), dialogTexts())
        // Each refusal must leave the picker open.
        assertTrue(picker.isFinishing.not())
    }

    @Test
    fun withoutAccessTheEmptyViewAsksForIt() {
        allFilesAccess(false)
        val controller = launch(PickerMediaActivity::class.java,
            PickerMediaContract().createIntent(app, PickerMediaParameter()))
        val picker = controller.get()
        // Without access the picker must open the all-files access settings screen as soon as it
        // starts.
        val settings = shadowOf(picker).nextStartedActivityForResult.intent
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, settings.action)
        // Cancelling that screen with no data is what brings up the empty view with its message
        // and button.
        shadowOf(picker).receiveResult(settings, Activity.RESULT_CANCELED, null)
        val empty = picker.findViewById<QMUIEmptyView>(R.id.empty_view)
        assertTrue(texts(empty).containsAll(listOf("未授予访问存储权限，无法访问本地图片！", "去授权")))
        empty.findViewById<Button>(com.qmuiteam.qmui.R.id.empty_view_button).performClick()
        // The empty view's button must lead to the same settings action again.
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, nextStarted()!!.action)

        allFilesAccess(true)
        // Access is granted while the picker is stopped, and bringing the same activity back to
        // resumed must load the grid without a relaunch.
        controller.pause().stop().restart().start().resume()
        idleUntil { grid(picker).adapter!!.itemCount == 3 }
        assertTrue(grid(picker).isShown)
    }
}
