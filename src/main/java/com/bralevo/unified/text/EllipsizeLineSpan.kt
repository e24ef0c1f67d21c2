/*
 * Draws its text on one line and, when the text would run past the right edge recorded from the
 * canvas clip, cuts it and adds an ellipsis. drawBackground stores the clip's left and right edges
 * in the two fields. getSize and draw then read those fields, so their results depend on
 * drawBackground having run first.
 */
package com.bralevo.unified.text

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.text.style.LineBackgroundSpan
import android.text.style.ReplacementSpan

class EllipsizeLineSpan : ReplacementSpan(), LineBackgroundSpan {

    var layoutLeft = 0
    var layoutRight = 0

    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {

        //Check if all chars can be drawn
        if (Math.ceil(paint.measureText(text, start, end).toDouble()) + x < layoutRight) {
            canvas.drawText(text ?: "", start, end, x, y.toFloat(), paint)
            return
        }

        val ellipsisWidth = paint.measureText("…")
        //Draw truncated string
        val ellipsisCount = paint.breakText(text, start, end, true, layoutRight - x - ellipsisWidth, null)
        val ellipsisEnd = start + ellipsisCount
        canvas.drawText(text ?: "", start, ellipsisEnd, x, y.toFloat(), paint)
        //Draw ellipsis
        canvas.drawText("…", x + paint.measureText(text, start, ellipsisEnd), y.toFloat(), paint)
    }

    override fun drawBackground(
        c: Canvas,
        p: Paint,
        left: Int,
        right: Int,
        top: Int,
        baseline: Int,
        bottom: Int,
        text: CharSequence,
        start: Int,
        end: Int,
        lnum: Int
    ) {
        val layoutBounds = Rect()
        c.getClipBounds(layoutBounds)

        layoutLeft = layoutBounds.left
        layoutRight = layoutBounds.right
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        // Reports the whole recorded clip width, which is 0 until drawBackground has run.
        return layoutRight - layoutLeft
    }
}
