/*
 * Styles Material chips from lobby configuration. Background, stroke and label each get a color
 * state list from createColorStateList, which falls back to one flat color, or gray, when a config
 * color is missing. When a selected color is configured, the list uses the states from
 * createArrayStateChecked; otherwise it uses pressed and not-pressed states. Chip icons load two
 * bitmaps concurrently on IO and combine them into one state-dependent drawable.
 */
package com.bralevo.unified.utils.extentions

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.StateListDrawable
import com.google.android.material.chip.Chip
import com.bralevo.middle.model.config.lobby.ContentRule
import com.bralevo.middle.model.config.lobby.style.BackgroundStyle
import com.bralevo.middle.model.config.lobby.style.ChipStyle
import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.utils.corouatines.asyncIO
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun Chip.applyStyle(style: BackgroundStyle, textStyle: ChipStyle, showText: Boolean = true) {
    // A non-null selected color decides both the first color and the state array; with
    // buttonSelectedColor null, backgroundPressedColor is paired with the pressed states instead.
    val chipColorStateList = if (style.buttonSelectedColor != null) {
        createColorStateList(
            style.buttonSelectedColor,
            style.backgroundColor
        ) { createArrayStateChecked() }
    } else {
        createColorStateList(
            style.backgroundPressedColor,
            style.backgroundColor
        ) { createArrayStatePressed() }
    }

    val strokeColorStateList = if (style.buttonBorderPressedColor != null) {
        createColorStateList(
            style.buttonBorderPressedColor,
            style.borderColor
        ) { createArrayStateChecked() }
    } else {
        createColorStateList(
            textStyle.borderHighlightColor,
            style.borderColor
        ) { createArrayStatePressed() }
    }

    val labelColorStatelist = if (textStyle.labelColorSelected != null) {
        createColorStateList(
            textStyle.labelColorSelected,
            textStyle.textColor
        ) { createArrayStateChecked() }
    } else {
        createColorStateList(
            textStyle.labelColorPressed,
            textStyle.textColor
        ) { createArrayStatePressed() }
    }

    // A null cornerRadius gives square corners; the value is in dp and is converted to pixels for
    // this chip's context.
    val cornerPixels = AndroidUtils.dpToPixels(this.context, style.cornerRadius ?: 0)

    chipCornerRadius = cornerPixels.toFloat()
    chipBackgroundColor = chipColorStateList
    chipStrokeColor = strokeColorStateList
    // Without a font the text style is left unchanged, but the label colors below still apply.
    if (textStyle.font != null) {
        applyTextStyle(textStyle)
    }
    setTextColor(labelColorStatelist)

    // With showText false or a null text, the chip keeps its current label; otherwise the text is
    // used as an I18N key.
    if (showText) {
        textStyle.text?.let { text = I18N.get(it) }
    }
}

fun createColorStateList(
    colorEnabled: String?,
    colorDisabled: String?,
    states: () -> Array<out IntArray?>
): ColorStateList {
    // The states lambda runs only when both colors are present. For example, ("#FF0000", null)
    // gives red in every state and (null, null) gives gray; Color.parseColor throws on a malformed
    // string.
    return if (colorEnabled == null) {
        if (colorDisabled == null) ColorStateList.valueOf(Color.GRAY) else ColorStateList.valueOf(
            Color.parseColor(colorDisabled)
        )
    } else if (colorDisabled == null) {
        ColorStateList.valueOf(Color.parseColor(colorEnabled))
    } else {
        ColorStateList(states(), createArrayStateColors(colorEnabled, colorDisabled))
    }
}

@SuppressLint("ResourceType")
fun createArrayStatePressed(): Array<IntArray?> {
    // The negated attribute matches "not pressed", so the second entry covers every remaining
    // state.
    return arrayOf(intArrayOf(android.R.attr.state_pressed), intArrayOf(-android.R.attr.state_pressed))
}

fun Chip.setIconToChip(
    coroutineScope: CoroutineScope,
    context: Context,
    contentRule: ContentRule
) {
    val imagesHandler = ImageHandlerContainer.instance

    // Both loads start before either is awaited, so they run concurrently, and the icon is set
    // only after both finish; a null ImageHandlerContainer.instance makes both bitmaps null.
    coroutineScope.launch {
        val unchecked = asyncIO { imagesHandler?.getBitmap(context, contentRule.image) }
        val checked = asyncIO { imagesHandler?.getBitmap(context, contentRule.imageSelected) }

        val stateList = StateListDrawable()
        unchecked.await().let { bitmap ->
            val drawable = BitmapDrawable(context.resources, bitmap)
            stateList.addState(uncheckedState, drawable)
        }
        checked.await().let { bitmap ->
            val drawable = BitmapDrawable(context.resources, bitmap)
            stateList.addState(checkedState, drawable)
        }

        this@setIconToChip.chipIcon = stateList
    }
}
