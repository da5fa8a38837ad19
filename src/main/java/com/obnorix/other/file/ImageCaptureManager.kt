package com.obnorix.other.file

import android.content.Context
import android.content.Intent
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import androidx.core.content.FileProvider
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Camera capture into a file of the app's own: the camera app writes the photo through a
 * FileProvider uri (authority "<package>.provider", files under the app's external Pictures folder).
 */
class ImageCaptureManager(private val context: Context) {

    private var currentPhotoPath: String? = null

    /**
     * Null when no camera app can take the picture.
     */
    @Throws(IOException::class)
    fun dispatchTakePictureIntent(): Intent? {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        if (intent.resolveActivity(context.packageManager) == null) return null
        val dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: return null
        val stamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
        val file = File.createTempFile("JPEG_${stamp}_", ".jpg", dir)
        currentPhotoPath = file.absolutePath
        val uri = FileProvider.getUriForFile(context, context.packageName + ".provider", file)
        return intent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
            .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }

    /**
     * Adds the taken photo to the media store and returns its file uri, or null when no photo was
     * written.
     */
    fun notifyMediaStoreDatabase(): Uri? {
        val file = currentPhotoPath?.let(::File)?.takeIf { it.length() > 0 } ?: return null
        MediaScannerConnection.scanFile(context, arrayOf(file.absolutePath), arrayOf("image/jpeg"), null)
        return Uri.fromFile(file)
    }
}
