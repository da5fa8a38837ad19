/*
 * Starts other apps through intents. openUrlInBrowser picks the action from the URL scheme: email
 * compose, dialer, or browser view. openFile opens a file in a viewer, using a file URI below
 * Android N and a FileProvider content URI from N on.
 */
package com.obnorix.other

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.util.Log
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import java.io.File

object Util {

    /**
     * open given [url] with default browser
     */
    fun openUrlInBrowser(context: Context, url: String?) {
        var url = url
        if (url == null) url = ""
        // A null URL has already become empty; trimming drops leading and trailing spaces and
        // control characters before the prefix checks.
        url = url.trim { it <= ' ' }
        try {
            if (url.startsWith("mailto:")) {
                context.startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse(url)))
            } else if (url.startsWith("tel:")) {
                context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse(url)))
            } else {
                val openURL = Intent(Intent.ACTION_VIEW)
                if (!url.startsWith("http://") && !url.startsWith("https://")) {
                    url = "https://$url"
                }
                openURL.data = Uri.parse(url)
                context.startActivity(openURL)
            }
        } catch (e: Exception) {
            // Any failure, including no matching activity, is printed and not rethrown.
            e.printStackTrace()
        }
    }

    /**
     * open given [file] with default android application
     */
    fun openFile(context: Context, file: File) {
        val myMime = MimeTypeMap.getSingleton()
        val newIntent = Intent(Intent.ACTION_VIEW)
        // Looks up the MIME type from the text after the last dot; this is null for unknown
        // extensions.
        val mimeType = myMime.getMimeTypeFromExtension(file.extension)
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            newIntent.setDataAndType(Uri.fromFile(file), mimeType)
            newIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        } else {
            // The authority is the package name plus ".provider", so a FileProvider with that
            // authority must be declared.
            newIntent.data = FileProvider.getUriForFile(
                    context, context.packageName + ".provider", file)
            newIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        }
        try {
            context.startActivity(newIntent)
        } catch (e: ActivityNotFoundException) {
            Log.i("FileUtils", e.localizedMessage)
        }
    }

}
