/*
 * Builds GradientDrawable button backgrounds from a BackgroundStyle config.
 * createButtonBackgroundDrawable sends styles that have a gradientStyle to createGradientDrawable
 * and all others to the rectangle path. The Context overload of createRectangleDrawable resolves
 * the radius with getCornerRadius and delegates to the core overload. The core overload maps style
 * colours to view states, applies per-corner radii and adds an optional border.
 */
package com.bralevo.unified.utils.extentions

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable

import com.bralevo.middle.model.config.lobby.style.BackgroundStyle
import com.bralevo.middle.model.config.lobby.style.CornerRadiusStyle
import com.bralevo.unified.R
import com.bralevo.unified.commons.AndroidUtils

fun createButtonBackgroundDrawable(
    context: Context,
    style: BackgroundStyle,
    roundLeftTopCorner: Boolean,
    roundRightTopCorner: Boolean,
    roundRightBottomCorner: Boolean,
    roundLeftBottomCorner: Boolean
): Drawable {
    // Only the null check uses this value; the whole style is passed on, so the gradient path
    // reads gradientStyle again itself.
    val backgroundStyle = style.gradientStyle
    return if (backgroundStyle != null) {
        createGradientDrawable(
            context,
            style,
            roundLeftTopCorner,
            roundRightTopCorner,
            roundRightBottomCorner,
            roundLeftBottomCorner
        )
    } else {
        createRectangleDrawable(
            context,
            style,
            roundLeftTopCorner,
            roundRightTopCorner,
            roundRightBottomCorner,
            roundLeftBottomCorner
        )
    }
}

/**
 * Generates Java overloads with and without withStates, so Java callers get stateful colours by
 * default.
 */
@JvmOverloads
fun createRectangleDrawable(
    style: BackgroundStyle,
    roundLeftTopCorner: Boolean,
    roundRightTopCorner: Boolean,
    roundRightBottomCorner: Boolean,
    roundLeftBottomCorner: Boolean,
    cornerRadius: Float,
    withStates: Boolean = true
): Drawable {

    val normalColor = parseColor(style.backgroundColor)
    // Pressed and selected colours fall back to a darker variant of the normal colour, while
    // disabled falls back to the normal colour itself, so an unconfigured disabled button looks
    // idle.
    val pressedColor = style.backgroundPressedColor
        ?.let { parseColor(it) }
        ?: createDarkerColor(normalColor)
    val selectedColor = style.buttonSelectedColor
        ?.let { parseColor(it) }
        ?: createDarkerColor(normalColor)
    val disabledColor = style.buttonColorDisabled
        ?.let { parseColor(it) }
        ?: normalColor

    val cornerRadii = createCornerRadii(
        roundLeftTopCorner,
        roundRightTopCorner,
        roundRightBottomCorner,
        roundLeftBottomCorner,
        cornerRadius
    )

    val drawable = GradientDrawable().apply {
        setCornerRadii(cornerRadii)
        setColor(
            if (withStates) {
                // ColorStateList returns the colour of the first entry whose state set matches, so
                // selected outranks disabled and pressed, and normalState applies only when none
                // of those match.
                ColorStateList(
                    arrayOf(
                        selectedState,
                        disabledState,
                        pressedState,
                        normalState
                    ),
                    intArrayOf(
                        selectedColor,
                        disabledColor,
                        pressedColor,
                        normalColor
                    )
                )
            } else {
                // Without states every view state shows the normal colour, and the pressed,
                // selected and disabled values go unused.
                ColorStateList.valueOf(normalColor)
            }
        )
    }

    // A stroke is added only when borderSize is above zero and borderColor is set; a null or zero
    // size, or a missing colour, leaves no border.
    if (style.borderSize?.let { it > 0 } == true) {
        val borderColor = style.borderColor
        if (borderColor != null) {
            // setStroke takes the width in pixels, and borderSize goes in without the dp
            // conversion the corner radius gets; Color.parseColor throws IllegalArgumentException
            // on an unparseable colour.
            drawable.setStroke(style.borderSize!!, Color.parseColor(borderColor))
        }
    }

    return drawable
}

fun createRectangleDrawable(
    context: Context,
    style: BackgroundStyle,
    roundLeftTopCorner: Boolean,
    roundRightTopCorner: Boolean,
    roundRightBottomCorner: Boolean,
    roundLeftBottomCorner: Boolean
): Drawable =
    createRectangleDrawable(
        style, roundLeftTopCorner, roundRightTopCorner,
        roundRightBottomCorner, roundLeftBottomCorner, getCornerRadius(context, style)
    )

/**
 * BackgroundStyle is passed here, so it is a CornerRadiusStyle.
 */
fun getCornerRadius(context: Context, style: CornerRadiusStyle): Float {
    return if (style.cornerRadius != null) {
        // toInt drops any fractional part before the dp conversion, so a radius of 4.7 is treated
        // as 4 dp.
        AndroidUtils.dpToPixels(context, style.cornerRadius!!.toInt()).toFloat()
    } else {
        // The fallback is already in pixels, because getDimension applies the display density.
        context.resources.getDimension(R.dimen.corner_radius)
    }
}
