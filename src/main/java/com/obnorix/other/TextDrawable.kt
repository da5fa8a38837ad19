/*
 * Draws oval letter avatars. Builder collects the text colour, size, font size, bold and
 * upper-case settings, and buildRound combines them with the text and fill colour into a
 * TextDrawable. Its draw paints the oval, then the centred text. ColorGenerator picks a stable
 * fill colour per key.
 */
package com.obnorix.other

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import kotlin.math.abs

/**
 * A round drawable with centred text on a solid colour, used for letter avatars.
 */
class TextDrawable private constructor(
    private val text: String,
    color: Int,
    textColor: Int,
    private val width: Int,
    private val height: Int,
    private val fontSize: Int,
    isBold: Boolean
) : ShapeDrawable(OvalShape()) {

    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.color = textColor
        textAlign = Paint.Align.CENTER
        isFakeBoldText = isBold
    }

    init {
        // paint is the ShapeDrawable's fill for the oval; the text uses the separate textPaint, so
        // the two colours stay independent.
        paint.color = color
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        val r = bounds
        // Without a font size the text takes half of the smaller side.
        textPaint.textSize = if (fontSize > 0) fontSize.toFloat() else minOf(r.width(), r.height()) / 2f
        // Ascent is negative and descent positive, so subtracting their mean lowers the baseline
        // to centre the glyphs vertically; for ascent -40 and descent 10 the baseline sits at
        // centerY + 15.
        canvas.drawText(text, r.exactCenterX(), r.exactCenterY() - (textPaint.descent() + textPaint.ascent()) / 2, textPaint)
    }

    /**
     * The Builder's default of -1 means no intrinsic size, so the drawable fills whatever bounds
     * it is given.
     */
    override fun getIntrinsicWidth() = width

    override fun getIntrinsicHeight() = height

    class Builder {
        private var textColor = Color.WHITE
        /**
         * -1 marks these as unset; a fontSize of zero or less makes draw size the text from the
         * bounds.
         */
        private var width = -1
        private var height = -1
        private var fontSize = -1
        private var isBold = false
        private var isUpperCase = false

        fun beginConfig() = this

        fun textColor(color: Int) = apply { textColor = color }

        fun width(width: Int) = apply { this.width = width }

        fun height(height: Int) = apply { this.height = height }

        fun fontSize(size: Int) = apply { fontSize = size }

        fun bold() = apply { isBold = true }

        fun toUpperCase() = apply { isUpperCase = true }

        fun endConfig() = this

        /**
         * Kotlin's uppercase() ignores the device locale, so the same text always gives the same
         * letters.
         */
        fun buildRound(text: String, color: Int) = TextDrawable(
            if (isUpperCase) text.uppercase() else text, color, textColor, width, height, fontSize, isBold
        )
    }

    /**
     * Picks a colour from a fixed palette by the key's hash, so one key always gets one colour.
     */
    object ColorGenerator {
        private val colors = intArrayOf(
            0xFFE57373.toInt(), 0xFFF06292.toInt(), 0xFFBA68C8.toInt(), 0xFF9575CD.toInt(),
            0xFF7986CB.toInt(), 0xFF64B5F6.toInt(), 0xFF4FC3F7.toInt(), 0xFF4DB6AC.toInt(),
            0xFF81C784.toInt(), 0xFFFFB74D.toInt(), 0xFFFF8A65.toInt(), 0xFFA1887F.toInt()
        )

        /**
         * abs comes after %, because a negative hash keeps its sign under Kotlin %; a hash of -25
         * gives -25 % 12 = -1, so index 1.
         */
        fun getColor(key: Any): Int = colors[abs(key.hashCode() % colors.size)]
    }

    companion object {
        fun builder() = Builder()
    }
}
