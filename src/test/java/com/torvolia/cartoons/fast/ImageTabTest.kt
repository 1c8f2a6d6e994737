/*
 * Runs the image tab's download button against a local HTTP server that serves a fixed byte array
 * at /img/a.png and a 404 for every other path under /img/. Before each test, serveImage starts
 * the server and grants all-files access, and stopServer shuts it down afterwards. download points
 * the strip's second item at the server and taps download, then each test checks the dialog text
 * and the file at the computed target.
 */
package com.torvolia.cartoons.fast

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sun.net.httpserver.HttpServer
import com.torvolia.cartoons.fast.adapter.ImageAdapter
import com.torvolia.cartoons.fast.ads.AdConfig
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import java.io.File
import java.net.InetSocketAddress

class ImageTabTest : AppTest() {
    /**
     * The saved file is compared with these bytes one for one.
     */
    private val image = byteArrayOf(-119, 80, 78, 71, 1, 2, 3)
    private lateinit var server: HttpServer
    private lateinit var main: android.app.Activity

    @Before
    fun serveImage() {
        // Port 0 lets the system pick a free port, and download reads it back from
        // server.address.port.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/img/") { exchange ->
            val found = exchange.requestURI.path == "/img/a.png"
            // A length of -1 tells HttpServer that no body follows, so the 404 goes out empty.
            exchange.sendResponseHeaders(if (found) 200 else 404, if (found) image.size.toLong() else -1)
            if (found) exchange.responseBody.write(image)
            exchange.close()
        }
        server.start()
        allFilesAccess(true)
    }

    @After
    fun stopServer() = server.stop(0)

    /** Selects the strip's second image, pointed at the test server, and taps download; returns the target. */
    private fun download(path: String): File {
        main = launchMain()
        main.findViewById<TextView>(R.id.tab_image).performClick()
        idle()
        val strip = main.findViewById<RecyclerView>(R.id.recycler_tab3)
        val url = "http://127.0.0.1:${server.address.port}$path"
        (strip.adapter as ImageAdapter).setData(1, url)
        click(strip, 1)
        tapDownload()
        return File(app.getDownloadDir() + url.substring(url.indexOf("/")))
    }

    private fun tapDownload() {
        // Set before every tap, so the second tap in downloadSavesTheSelectedImageOnce starts from
        // the same counter value as the first.
        AdConfig.videoCounter = 1
        main.findViewById<android.view.View>(R.id.btn_download).performClick()
        idle()
    }

    @Test
    fun downloadSavesTheSelectedImageOnce() {
        val file = download("/img/a.png")
        idleUntil { dialogTexts().contains("下载成功~") }
        assertArrayEquals(image, file.readBytes())
        // This byte shows whether the second tap downloads again: a new download would put the
        // served image back in its place.
        file.writeBytes(byteArrayOf(1))
        tapDownload()
        assertEquals(listOf("已下载！"), dialogTexts())
        assertArrayEquals(byteArrayOf(1), file.readBytes())
    }

    @Test
    fun failedDownloadSaysSo() {
        val file = download("/img/missing.png")
        idleUntil { dialogTexts().contains("下载失败！") }
        // A failed download must leave nothing at the target path.
        assertEquals(false, file.exists())
    }
}
