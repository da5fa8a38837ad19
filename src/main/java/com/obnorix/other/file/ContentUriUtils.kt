package com.obnorix.other.file

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import java.io.File

object ContentUriUtils {

    /**
     * A file uri gives its path. A content uri is copied into the cache folder under its display
     * name and that copy's path is returned. Null when the content can't be read.
     */
    fun getFilePath(context: Context, uri: Uri): String? = runCatching {
        if (uri.scheme == ContentResolver.SCHEME_FILE) return uri.path
        val resolver = context.contentResolver
        val name = resolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
            if (it.moveToFirst()) it.getString(0) else null
        }?.substringAfterLast('/')?.takeIf { it.isNotBlank() } ?: "upload_${System.currentTimeMillis()}"
        val file = File(context.cacheDir, name)
        resolver.openInputStream(uri)?.use { input -> file.outputStream().use { input.copyTo(it) } } ?: return null
        file.absolutePath
    }.getOrNull()
}
