package com.obnorix.presentation.base

import android.content.Context
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.text.HtmlCompat

/**
 * Text for the screen, resolved against a Context only when it is shown.
 */
sealed class Text {
    data class String(val value: CharSequence) : Text()

    /**
     * [args] fill the string's format placeholders in order.
     */
    data class ResourceId(@StringRes val id: Int, val args: List<Text> = emptyList()) : Text()

    data class Html(val value: kotlin.String) : Text()

    fun buildCharSequence(context: Context): CharSequence = when (this) {
        is String -> value
        is ResourceId ->
            if (args.isEmpty()) context.getString(id)
            else context.getString(id, *args.map { it.buildCharSequence(context) }.toTypedArray())
        is Html -> HtmlCompat.fromHtml(value, HtmlCompat.FROM_HTML_MODE_LEGACY)
    }

    fun applyTo(textView: TextView) {
        textView.text = buildCharSequence(textView.context)
    }
}

// The same two as top-level names, for the files that import them; calls reach the members.
@Suppress("EXTENSION_SHADOWED_BY_MEMBER")
fun Text.buildCharSequence(context: Context): CharSequence = buildCharSequence(context)

@Suppress("EXTENSION_SHADOWED_BY_MEMBER")
fun Text.applyTo(textView: TextView) = applyTo(textView)
