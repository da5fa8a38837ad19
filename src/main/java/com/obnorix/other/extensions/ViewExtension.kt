package com.obnorix.other.extensions

import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.core.widget.TextViewCompat

/**
 * The dimension resource in whole pixels.
 */
fun Context.dp(@DimenRes dimenResId: Int): Int = resources.getDimensionPixelSize(dimenResId)

fun View.dp(@DimenRes dimenResId: Int): Int = context.dp(dimenResId)

/**
 * Tints the image.
 */
fun ImageView.setTint(@ColorRes colorResId: Int) =
    ImageViewCompat.setImageTintList(this, ColorStateList.valueOf(ContextCompat.getColor(context, colorResId)))

/**
 * Tints the compound drawables (icons beside the text); the text colour is left as it is.
 */
fun TextView.setTint(@ColorRes colorResId: Int) =
    TextViewCompat.setCompoundDrawableTintList(this, ColorStateList.valueOf(ContextCompat.getColor(context, colorResId)))

/**
 * Shows an HTML fragment as a page with readable text, wrapped lines and images that fit the width.
 */
fun WebView.loadHtmlWithStyle(html: String) {
    val page = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">" +
        "<style>body{margin:0;padding:16px;font-family:sans-serif;font-size:16px;line-height:1.5;" +
        "color:#212121;word-wrap:break-word}img,video,iframe{max-width:100%;height:auto}</style></head>" +
        "<body>$html</body></html>"
    loadDataWithBaseURL(null, page, "text/html", "UTF-8", null)
}
