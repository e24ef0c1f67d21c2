/*
 * Tints a SeekBar's track layers and thumb from a SeekBarStyle, and can also set its range from a
 * map of labelled values merged from the style.
 */
package com.bralevo.unified.utils.extentions

import android.annotation.TargetApi
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.os.Build.VERSION_CODES
import android.text.TextUtils
import android.widget.SeekBar

import androidx.core.graphics.drawable.DrawableCompat

import com.bralevo.middle.model.config.lobby.style.SeekBarStyle

@TargetApi(VERSION_CODES.LOLLIPOP)
fun SeekBar.applyStyle(style: SeekBarStyle) {
    val progressColorMax = style.progressColorMax
    val progressColorMin = style.progressColorMin
    val progressDrawable: Drawable? = progressDrawable

    // With a max colour and a layered drawable, the background layer is filled with that colour
    // and the progress layer is masked to the min colour. Otherwise the whole drawable is tinted
    // with the min colour.
    if (!TextUtils.isEmpty(progressColorMax) && progressDrawable is LayerDrawable) {
        progressDrawable.findDrawableByLayerId(android.R.id.background)
            .setColorFilter(parseColor(progressColorMax), PorterDuff.Mode.SRC)
        progressDrawable.findDrawableByLayerId(android.R.id.progress)
            .setColorFilter(parseColor(progressColorMin), PorterDuff.Mode.SRC_IN)
    } else {
        progressDrawable!!.setColorFilter(parseColor(progressColorMin),
            PorterDuff.Mode.SRC_IN)
    }

    val states = arrayOf(disabledState, normalState)
    // The disabled thumb falls back to the normal thumb colour when no disabled colour is set.
    val thumbColors = intArrayOf(parseColor(style.seekBarThumbDisabledColor ?: style.seekBarThumbColor),
        parseColor(style.seekBarThumbColor))
    DrawableCompat.setTintList(DrawableCompat.wrap(thumb), ColorStateList(states, thumbColors))
}

fun SeekBar.applyStyle(style: SeekBarStyle, valuesMap: MutableMap<Int, String>) {
    this.applyStyle(style)
    style.seekValuesMap?.also { valuesMap.putAll(it) }
    // Each map entry is one step from 0, so five labels give max 4. Style entries overwrite
    // existing keys of the same value.
    max = valuesMap.size - 1
}
