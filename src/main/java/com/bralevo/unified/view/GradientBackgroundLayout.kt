/*
 * Picks a background for this RelativeLayout from resources at construction: one configured color
 * becomes a flat color, two or more become a vertical linear gradient, and an empty color array
 * falls back to a center-cropped splash drawable. A subclass gets this background before its own
 * initialisation runs, so it can still replace or clear it.
 */
package com.bralevo.unified.view

import android.content.Context
import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.drawable.PaintDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RectShape
import android.util.AttributeSet
import android.widget.RelativeLayout
import com.bralevo.unified.R
import com.bralevo.unified.utils.CenterCropDrawable

open class GradientBackgroundLayout : RelativeLayout {


    constructor(context: Context) : super(context) {
        inflate()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflate()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        inflate()
    }

    private fun getColors(): IntArray = resources.getIntArray(R.array.loading_view_bg_colors)

    // Positions are stored as percentages and converted to 0..1 fractions
    private fun getPositions(): FloatArray = resources.getIntArray(R.array.loading_view_bg_positions).map { it / 100.0f }.toFloatArray()

    /**
     * Called from every constructor; being private, it is not replaced by a subclass's own
     * inflate.
     */
    private fun inflate() {
        val colors = getColors()
        val positions = getPositions()
        if(colors.size == 1) {
            setBackgroundColor(colors[0])
        }
        else if(colors.size > 1) {
            setGradient(colors, positions)
        }
        else {
            val drawable = resources.getDrawable(R.drawable.splash_screen_root_background)
            background = CenterCropDrawable(drawable)
        }
    }

    fun setGradient(colors: IntArray, positions: FloatArray) {
        val gradientFactory = object : ShapeDrawable.ShaderFactory() {
            // Invoked with the drawable's size whenever that size changes, so the gradient always
            // runs from the top edge down to the current height.
            override fun resize(width: Int, height: Int): Shader =
                LinearGradient(0f, 0f, 0f, height.toFloat(), colors, positions, Shader.TileMode.CLAMP)
        }
        val drawable = PaintDrawable()
        drawable.shape = RectShape()
        drawable.shaderFactory = gradientFactory
        background = drawable
    }
}
