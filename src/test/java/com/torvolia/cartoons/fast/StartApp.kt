/*
 * Starts whichever activity the package manager gives as the app's launch entry, the way a
 * launcher does, and lets the looper settle. It then prints every non-blank text on screen and
 * writes a PNG of it. If a dialog is showing, its texts follow the screen's, and its window is
 * drawn over the activity's, centred. NATIVE graphics mode is what makes Canvas drawing yield real
 * pixels under Robolectric.
 */
package com.torvolia.cartoons.fast

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * Starts the app under Robolectric as Android's launcher would, prints the texts on screen and writes
 * target/screen.png. Not part of the test run: mvn -q test -Dtest=StartApp
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp : AppTest() {
    @Test
    fun start() {
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // The class comes from the launch intent, so the run follows the manifest instead of
        // naming an activity.
        val activityClass = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        val activity = Robolectric.buildActivity(activityClass, intent).setup().get()
        idle()
        val screen = activity.window.decorView
        // listOfNotNull drops the dialog when there is none or the latest one is no longer
        // showing.
        val windows = listOfNotNull(screen, ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView)
        windows.flatMap { texts(it) }.filter { it.isNotBlank() }.forEach { println(it) }
        val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        windows.forEach { window ->
            canvas.save()
            // Centres each window on the screen. The activity's window has the screen's size, so
            // it lands at 0, 0, while a 600-wide dialog on a 1080-wide screen starts at x 240.
            canvas.translate((screen.width - window.width) / 2f, (screen.height - window.height) / 2f)
            window.draw(canvas)
            canvas.restore()
        }
        // The path is relative, so the file goes to target under the working directory, and PNG
        // ignores the quality of 100.
        File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screen written to target/screen.png")
    }
}
