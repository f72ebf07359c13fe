/*
 * Turns a rendered card into a PNG and either stores it in the shared image collection or hands it
 * to other apps through a share sheet. Both paths compress the bitmap from soft, and all file
 * writing runs on Dispatchers.IO.
 */
package com.dranevia.social.ui.u3social.effect

import android.content.ClipData
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.provider.MediaStore
import androidx.core.content.FileProvider
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Save + share a rendered card PNG (Pictures/Ripple via MediaStore). Hardware bitmaps are copied
 * to a software bitmap first.
 */
object CardShare {

    private fun soft(pic: ImageBitmap): Bitmap {
        val bmp = pic.asAndroidBitmap()
        // The copy is immutable (the false argument); any other config is returned as is, with no
        // copy.
        return if (bmp.config == Bitmap.Config.HARDWARE) bmp.copy(Bitmap.Config.ARGB_8888, false) else bmp
    }

    /**
     * Save a copy into Pictures/Ripple; returns the number of rows updated when the entry is
     * published. Throws if the entry can't be created or written; a half-written entry is deleted.
     */
    suspend fun save(context: Context, pic: ImageBitmap, name: String): Int = withContext(Dispatchers.IO) {
        val values = ContentValues().apply {
            // The suffix is whole seconds, so with currentTimeMillis at 12_345_678 and name "card"
            // the entry is named "card-12345.png".
            put(MediaStore.Images.Media.DISPLAY_NAME, "$name-${System.currentTimeMillis() / 1000}.png")
            put(MediaStore.Images.Media.MIME_TYPE, "image/png")
            put(MediaStore.Images.Media.RELATIVE_PATH, "Pictures/Ripple")
            // IS_PENDING 1 keeps the entry hidden from other apps until the update below clears
            // it, after the bytes are written.
            put(MediaStore.Images.Media.IS_PENDING, 1)
        }
        val uri = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            ?: throw IllegalStateException("Couldn't save the picture")
        try {
            (context.contentResolver.openOutputStream(uri)
                ?: throw IllegalStateException("Couldn't save the picture")).use {
                soft(pic).compress(Bitmap.CompressFormat.PNG, 100, it)
            }
            // This update's row count is the last value of the try block, so it becomes the return
            // value of save.
            context.contentResolver.update(
                uri,
                ContentValues().apply { put(MediaStore.Images.Media.IS_PENDING, 0) },
                null,
                null
            )
        } catch (e: Exception) {
            // Any failure after insert, including the update itself or coroutine cancellation,
            // removes the entry before the exception is rethrown.
            context.contentResolver.delete(uri, null, null)
            throw e
        }
    }

    /** Share sheet with the PNG as an image attachment. */
    suspend fun share(context: Context, pic: ImageBitmap, name: String) {
        val file = withContext(Dispatchers.IO) {
            val dir = File(context.cacheDir, "shared").apply { mkdirs() }
            // Sharing the same name again overwrites the same cache file.
            val f = File(dir, "$name.png")
            FileOutputStream(f).use { soft(pic).compress(Bitmap.CompressFormat.PNG, 100, it) }
            f
        }
        val uri = FileProvider.getUriForFile(context, "${context.packageName}.files", file)
        val send = Intent(Intent.ACTION_SEND).apply {
            type = "image/png"
            putExtra(Intent.EXTRA_STREAM, uri)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            // The clip data carries the read grant through the chooser to whichever app is picked.
            clipData = ClipData.newRawUri(null, uri)
        }
        // NEW_TASK lets this start from a context that is not an Activity; it runs after the IO
        // block returns, on the caller's dispatcher.
        context.startActivity(Intent.createChooser(send, "Share this card").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
