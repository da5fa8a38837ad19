/*
 * Helpers turn drawables into bitmaps and build round letter avatars. toBitmap renders any
 * drawable onto a new ARGB_8888 canvas unless a bitmap already exists. The avatar helpers
 * configure a TextDrawable with fixed size and font settings, colouring the circle either from a
 * resource or from a colour derived from the text.
 */
package com.obnorix.other.extensions

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import com.obnorix.other.TextDrawable

/**
 * Extension method to convert drawable to bitmap
 */
fun Drawable.toBitmap(): Bitmap {
    // A BitmapDrawable's own bitmap is returned directly rather than a new one.
    if (this is BitmapDrawable) {
        this.bitmap?.let { return it }
    }
    // Drawables with no intrinsic size report zero or negative dimensions, so a 1x1 bitmap is
    // used.
    val bitmap = if (this.intrinsicWidth <= 0 || this.intrinsicHeight <= 0) {
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
    } else {
        Bitmap.createBitmap(this.intrinsicWidth, this.intrinsicHeight, Bitmap.Config.ARGB_8888)
    }
    val canvas = Canvas(bitmap)
    // draw() paints into the drawable's bounds, so they are set to the full canvas; this changes
    // the drawable's bounds for other users.
    this.setBounds(0, 0, canvas.width, canvas.height)
    this.draw(canvas)
    return bitmap
}

/**
 * Without colorId the background comes from TextDrawable.ColorGenerator for this string; without
 * textColorId the text is white. The result is a 140x140 circle with bold, upper-cased 60-size
 * text.
 */
fun String.toDrawableAvatar(context: Context, @ColorRes colorId: Int? = null, @ColorRes textColorId: Int? = null): Drawable {
    val color = if (colorId != null) {
        context.getColor(colorId)
    } else {
        TextDrawable.ColorGenerator.getColor(this)
    }
    return TextDrawable.builder()
        .beginConfig()
        .textColor(if (textColorId != null) context.getColor(textColorId) else Color.WHITE)
        .height(140)
        .width(140)
        .fontSize(60)
        .bold()
        .toUpperCase()
        .endConfig()
        .buildRound(this, color)
}

fun Char.toDrawableAvatar(context: Context, @ColorRes colorId: Int? = null, @ColorRes textColorId: Int? = null): Drawable {
    return this.toString().toDrawableAvatar(context, colorId, textColorId)
}
