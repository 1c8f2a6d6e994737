/*
 * The three public loaders differ only in which media store collection they query. Each row
 * becomes a MediaModel built from the row id and its display name. scanFile asks the system
 * scanner to index one path.
 */
package com.torvolia.cartoons.fast.images

import android.content.ContentUris
import android.content.Context
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import com.torvolia.cartoons.fast.entity.MediaModel
import kotlin.concurrent.thread

object MediaLoader {

    interface MediaLoadCallback {
        fun onLoaded(medias: ArrayList<MediaModel>)
    }

    fun loadImages(context: Context, callback: MediaLoadCallback) =
        load(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, callback)

    fun loadVideos(context: Context, callback: MediaLoadCallback) =
        load(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, callback)

    fun loadAudio(context: Context, callback: MediaLoadCallback) =
        load(context, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, callback)

    /**
     * Queries the media store off the main thread, newest first, and answers on the main thread.
     */
    private fun load(context: Context, collection: Uri, callback: MediaLoadCallback) {
        // Only the application context is used inside the thread, so a screen that closes in the
        // meantime is not held.
        val resolver = context.applicationContext.contentResolver
        thread {
            val medias = ArrayList<MediaModel>()
            // The projection makes column 0 the id and column 1 the display name, and the loop
            // reads them by those indexes.
            resolver.query(
                collection, arrayOf(MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DISPLAY_NAME),
                null, null, MediaStore.MediaColumns.DATE_ADDED + " DESC"
            )?.use { cursor ->
                while (cursor.moveToNext()) {
                    // Row id 42 in the images collection gives the images content uri followed by
                    // /42.
                    val uri = ContentUris.withAppendedId(collection, cursor.getLong(0))
                    medias.add(MediaModel(uri.toString(), cursor.getString(1)))
                }
            }
            // Posted even when the query returned null or no rows, so the callback always runs,
            // with an empty list in that case.
            Handler(Looper.getMainLooper()).post { callback.onLoaded(medias) }
        }
    }

    /**
     * 通知媒体库扫描新文件
     */
    fun scanFile(context: Context?, path: String) {
        MediaScannerConnection.scanFile(context, arrayOf(path), null, null)
    }
}
