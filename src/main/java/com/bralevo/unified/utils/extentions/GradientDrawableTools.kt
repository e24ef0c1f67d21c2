/*
 * Builds gradient backgrounds for views from lobby style settings. createGradientDrawable reads
 * the normal, pressed, selected and disabled gradient styles and turns their colour strings into
 * int arrays. It hands each array to createDrawable, which makes a rectangle PaintDrawable whose
 * shader factory maps an orientation onto start and end points. getLinearGradient rebuilds the
 * shader whenever the drawable is resized, so the gradient spans the current bounds. The state
 * drawables share one set of corner radii and are stacked into a StateListDrawable in a fixed
 * order, while a simpler overload makes a two-colour GradientDrawable from a single colour.
 */
package com.bralevo.unified.utils.extentions

import android.content.Context
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.PaintDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.StateListDrawable
import android.graphics.drawable.shapes.RectShape

import com.bralevo.middle.model.config.lobby.style.GradientBackgroundStyle
import com.bralevo.middle.model.config.lobby.style.GradientStyle
import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.utils.darkenColor

/**
 * Builds a repeating linear gradient; the four coordinates are passed on in the order start x,
 * start y, end x, end y, which is how every shader factory below supplies them.
 */
fun getLinearGradient(
    x0: Int,
    x1: Int,
    y0: Int,
    y1: Int,
    colors: IntArray?,
    positions: FloatArray?
): LinearGradient {
    // A gradient needs at least two colours, so null, empty or single-colour input becomes two
    // copies of the first colour, or of 0 (fully transparent) when there is none, giving a flat
    // fill.
    val preparedColors = colors?.takeIf { it.size > 1 }
        ?: IntArray(2) { colors?.getOrNull(0) ?: 0 }
    // Positions matching the colour count are used as they are, and longer arrays are cut to that
    // count; null or shorter ones are replaced by even spacing, so for 4 colours i/3 gives 0,
    // 0.333, 0.667 and 1, with the last stop forced to exactly 1f so rounding never leaves a gap
    // at the end.
    val preparedPositions = positions?.takeIf { it.size == preparedColors.size }
        ?: positions?.takeIf { it.size >= preparedColors.size }?.copyOf(preparedColors.size)
        ?: FloatArray(preparedColors.size) { 1f / (preparedColors.size - 1) * it }
            .apply { set(size - 1, 1f) }
    return LinearGradient(
        x0.toFloat(), x1.toFloat(), y0.toFloat(), y1.toFloat(),
        preparedColors, preparedPositions, Shader.TileMode.REPEAT
    )
}

fun createDrawable(
    colors: IntArray?,
    orientation: GradientDrawable.Orientation,
    style: GradientStyle?
): PaintDrawable? {
    // Null colours yield no drawable, which the caller uses to leave a state out.
    if (colors == null) return null
    return PaintDrawable().apply {
        shape = RectShape()
        // Positions come from the style's gradientPositions; the factory builds the shader only
        // once the drawable learns its size.
        shaderFactory = getShaderFactoryForOrientationPositionsAndColors(
            orientation,
            AndroidUtils.convertToFloatArray(style?.gradientPositions?.orderedContent),
            colors
        )
    }
}


fun createDarkerColors(normalColors: IntArray): IntArray {
    // Darkens each colour through createDarkerColor, keeping length and order, so pressed colours
    // line up with the normal stops.
    val pressedColors = IntArray(normalColors.size)
    for (index in normalColors.indices) {
        pressedColors[index] = createDarkerColor(normalColors[index])
    }
    return pressedColors
}

fun getShaderFactoryForOrientationPositionsAndColors(
    orientation: GradientDrawable.Orientation,
    positions: FloatArray?,
    colors: IntArray
): ShapeDrawable.ShaderFactory {
    // Each factory maps the orientation onto points inside the bounds passed to resize; horizontal
    // and vertical cases keep one coordinate fixed, and diagonals run corner to corner.
    return when (orientation) {
        GradientDrawable.Orientation.LEFT_RIGHT -> object : ShapeDrawable.ShaderFactory() {
            override fun resize(width: Int, height: Int): Shader {
                // Example: for 200x50 bounds the gradient runs from (0, 25) to (200, 25).
                return getLinearGradient(0, height / 2, width, height / 2, colors, positions)
            }
        }
        GradientDrawable.Orientation.TR_BL -> object : ShapeDrawable.ShaderFactory() {
            override fun resize(width: Int, height: Int): Shader {
                return getLinearGradient(width, 0, 0, height, colors, positions)
            }
        }
        GradientDrawable.Orientation.TOP_BOTTOM -> object : ShapeDrawable.ShaderFactory() {
            override fun resize(width: Int, height: Int): Shader {
                return getLinearGradient(width / 2, 0, width / 2, height, colors, positions)
            }
        }
        GradientDrawable.Orientation.TL_BR -> object : ShapeDrawable.ShaderFactory() {
            override fun resize(width: Int, height: Int): Shader {
                return getLinearGradient(0, 0, width, height, colors, positions)
            }
        }
        GradientDrawable.Orientation.RIGHT_LEFT -> object : ShapeDrawable.ShaderFactory() {
            override fun resize(width: Int, height: Int): Shader {
                return getLinearGradient(width, height / 2, 0, height / 2, colors, positions)
            }
        }
        GradientDrawable.Orientation.BR_TL -> object : ShapeDrawable.ShaderFactory() {
            override fun resize(width: Int, height: Int): Shader {
                return getLinearGradient(width, height, 0, 0, colors, positions)
            }
        }
        GradientDrawable.Orientation.BOTTOM_TOP -> object : ShapeDrawable.ShaderFactory() {
            override fun resize(width: Int, height: Int): Shader {
                return getLinearGradient(0, height, 0, 0, colors, positions)
            }
        }
        GradientDrawable.Orientation.BL_TR -> object : ShapeDrawable.ShaderFactory() {
            override fun resize(width: Int, height: Int): Shader {
                return getLinearGradient(0, height, width, 0, colors, positions)
            }
        }
        else -> object : ShapeDrawable.ShaderFactory() {
            // Any orientation not matched above gets the top-to-bottom points.
            override fun resize(width: Int, height: Int): Shader {
                return getLinearGradient(width / 2, 0, width / 2, height, colors, positions)
            }
        }
    }
}

fun createGradientDrawable(
    context: Context,
    style: GradientBackgroundStyle,
    roundCorners: Boolean
): StateListDrawable {
    // Applies the same rounding flag to all four corners.
    return createGradientDrawable(
        context,
        style,
        roundCorners,
        roundCorners,
        roundCorners,
        roundCorners
    )
}

/**
 * Creates a state list gradient drawable from the given style.
 *
 * Uses the gradientColors style attribute when it is set, otherwise gradientStartColor and gradientEndColor.
 *
 * @param context used to resolve the corner radius
 * @param style describes the structure model data containing the styling resources
 * @param roundLeftTopCorner describes whether left-top corner should be rounded
 * @param roundRightTopCorner describes whether right-top corner should be rounded
 * @param roundRightBottomCorner describes whether right-bottom corner should be rounded
 * @param roundLeftBottomCorner describes whether left-bottom corner should be rounded
 */
fun createGradientDrawable(
    context: Context,
    style: GradientBackgroundStyle,
    roundLeftTopCorner: Boolean = false,
    roundRightTopCorner: Boolean = false,
    roundRightBottomCorner: Boolean = false,
    roundLeftBottomCorner: Boolean = false
): StateListDrawable {
    val gradientStyle = style.gradientStyle
    val pressedStyle = style.gradientStylePressed
    val selectedStyle = style.gradientStyleSelected
    val disabledStyle = style.gradientStyleDisabled

    val orientation = gradientStyle?.gradientOrientation
    val pressedOrientation = pressedStyle?.gradientOrientation ?: orientation
    val selectedOrientation = selectedStyle?.gradientOrientation ?: orientation
    val disabledOrientation = disabledStyle?.gradientOrientation ?: orientation
    // The orientation string is upper-cased and matched to an enum name, so "left_right" becomes
    // LEFT_RIGHT; a name with no match makes valueOf throw IllegalArgumentException, and no
    // orientation means TOP_BOTTOM.
    val gradientOrientationEnum = orientation?.let {
        GradientDrawable.Orientation.valueOf(it.uppercase())
    } ?: GradientDrawable.Orientation.TOP_BOTTOM
    val pressedOrientationEnum = pressedOrientation?.let { GradientDrawable.Orientation.valueOf(it.uppercase()) }
    val selectedOrientationEnum =
        selectedOrientation?.let { GradientDrawable.Orientation.valueOf(it.uppercase()) }
    val disabledOrientationEnum =
        disabledOrientation?.let { GradientDrawable.Orientation.valueOf(it.uppercase()) }
    val stringColors = gradientStyle?.gradientColors?.orderedContent?.toTypedArray()
    val pressedStringColors = pressedStyle?.gradientColors?.orderedContent?.toTypedArray()
    val selectedStringColors = selectedStyle?.gradientColors?.orderedContent?.toTypedArray()
    val disabledStringColors = disabledStyle?.gradientColors?.orderedContent?.toTypedArray()
    // Disabled colours come only from the gradientColors list; without it no disabled state is
    // added.
    val disabledColors = disabledStringColors?.let { AndroidUtils.parseColors(it) }
    val normalColors: IntArray?
    val pressedColors: IntArray?
    val selectedColors: IntArray?
    if (stringColors == null) {
        val startColor: String? = gradientStyle?.gradientStartColor
        // With no colour list the start and end colours are used, and a missing end repeats the
        // start, giving a flat fill.
        val endColor: String? = gradientStyle?.gradientEndColor ?: startColor
        val pressedStartColor: String? = pressedStyle?.gradientStartColor
        val pressedEndColor: String? = pressedStyle?.gradientEndColor
        val selectedStartColor: String? = selectedStyle?.gradientStartColor
        val selectedEndColor: String? = selectedStyle?.gradientEndColor ?: selectedStartColor
        normalColors = intArrayOf(parseColor(startColor), parseColor(endColor))
        // Each pressed end falls back on its own to a darkened normal colour, so setting only a
        // pressed start still darkens the end.
        pressedColors = intArrayOf(
            if (pressedStartColor != null) parseColor(pressedStartColor) else createDarkerColor(
                normalColors[0]
            ),
            if (pressedEndColor != null) parseColor(pressedEndColor) else createDarkerColor(normalColors[1])
        )
        // A selected state exists only when a selected start colour is set; its end falls back to
        // that start.
        selectedColors =
            if (selectedStartColor != null) intArrayOf(parseColor(selectedStartColor), parseColor(selectedEndColor)) else null
    } else {
        normalColors = AndroidUtils.parseColors(stringColors)
        // Pressed colours default to a darkened copy of the normal list, stop by stop.
        pressedColors = pressedStringColors?.let { AndroidUtils.parseColors(it) } ?: createDarkerColors(normalColors)
        selectedColors = selectedStringColors?.let { AndroidUtils.parseColors(it) }
    }
    // All states are drawn with the normal style's orientation and gradient positions; only the
    // colours differ per state.
    val normalDrawable: PaintDrawable? = createDrawable(normalColors, gradientOrientationEnum, gradientStyle)
    val pressedDrawable: PaintDrawable? =
        createDrawable(pressedColors, gradientOrientationEnum, gradientStyle)
    val selectedDrawable: PaintDrawable? =
        createDrawable(selectedColors, gradientOrientationEnum, gradientStyle)
    val disabledDrawable: PaintDrawable? =
        createDrawable(disabledColors, gradientOrientationEnum, gradientStyle)
    // One radii array, built from the four flags and the radius from getCornerRadius, is shared by
    // every state drawable so the corners match when the state changes.
    val cornerRadii: FloatArray = createCornerRadii(
        roundLeftTopCorner,
        roundRightTopCorner,
        roundRightBottomCorner,
        roundLeftBottomCorner,
        getCornerRadius(context, style)
    )
    normalDrawable?.apply {
        setCornerRadii(cornerRadii)
    }
    pressedDrawable?.apply {
        setCornerRadii(cornerRadii)
    }
    selectedDrawable?.apply {
        setCornerRadii(cornerRadii)
    }
    disabledDrawable?.apply {
        setCornerRadii(cornerRadii)
    }
    val stateListDrawable = StateListDrawable()
    //disabledDrawable must be added first
    disabledDrawable?.let {
        // StateListDrawable uses the first entry whose states match, so a disabled view shows this
        // drawable even when it is also pressed or selected.
        stateListDrawable.addState(disabledState, it)
    }
    // Selected state must be the second otherwise
    // selected state wont show in case pressedDrawable uses android:state_pressed=true
    selectedDrawable?.let {
        stateListDrawable.addState(selectedState, it)
    }
    stateListDrawable.addState(pressedState, pressedDrawable)
    // Added last, so it is checked only after every other entry.
    stateListDrawable.addState(normalState, normalDrawable)
    return stateListDrawable
}

fun createGradientDrawable(
    color: String,
    orientation: GradientDrawable.Orientation = GradientDrawable.Orientation.TOP_BOTTOM
): GradientDrawable {
    // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
    val startColor = Color.parseColor(color)
    // The end is the start colour darkened by darkenColor with 0.3f, so one colour yields a
    // two-tone gradient with no state variants.
    val endColor = darkenColor(startColor, 0.3f)
    return GradientDrawable(orientation, intArrayOf(startColor, endColor))
}
