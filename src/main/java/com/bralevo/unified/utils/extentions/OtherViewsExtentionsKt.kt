/*
 * Extension functions that copy values from style config objects onto Android and Material
 * widgets: tab layouts, bottom navigation text, list dividers, spinners, check boxes, switches,
 * progress indicators and banner page dots. Each function reads colour strings, sizes and font
 * names from its style object, converts them with parseColor, Color.parseColor or
 * AndroidUtils.dpToPixels, and writes them into the widget's properties, tints or drawables.
 * Several return early on a null style, so callers can pass optional config straight through.
 * Image-based parts are handed to ImageHandlerContainer.instance and are skipped when that
 * instance is null.
 */
package com.bralevo.unified.utils.extentions

import android.annotation.TargetApi
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.content.res.ColorStateList
import android.os.Build.VERSION_CODES
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.Spinner
import android.widget.TextView

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.SwitchCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.google.android.material.tabs.TabLayout
import com.bralevo.middle.model.config.lobby.style.BackgroundStyle
import com.bralevo.middle.model.config.lobby.style.ButtonStyle
import com.bralevo.middle.model.config.lobby.style.PageBackgroundStyle
import com.bralevo.middle.model.config.lobby.style.ProgressStyle
import com.bralevo.middle.model.config.lobby.style.SizeStyle
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.middle.model.config.lobby.style.SwitchStyle
import com.bralevo.middle.model.config.lobby.style.TabsStyle
import com.bralevo.middle.model.config.lobby.style.TextStyle
import com.bralevo.unified.R
import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.utils.ListDecorationUtils
import com.bralevo.unified.view.bannerview.BannerIndicatorDotView

@TargetApi(VERSION_CODES.LOLLIPOP)
fun TabLayout.applyStyle(tabLayoutStyle: TabsStyle, viewStyle: Style?, buttonStyle: ButtonStyle?) {
    this.applyBasicStyle(viewStyle)
    // Tablets use tabHeight and other devices use phoneHeight; a null or non-positive value leaves
    // the current layout height untouched.
    val tabHeight = if (AndroidUtils.isTablet(context)) tabLayoutStyle.tabHeight else tabLayoutStyle.phoneHeight

    tabHeight?.takeIf { it > 0 }?.let {
        // The height is given in dp. Assigning layoutParams back, rather than only changing the
        // field, makes the view request a new layout.
        this.layoutParams = this.layoutParams.apply { height = AndroidUtils.dpToPixels(context, it) }
    }
    this.setSelectedTabIndicatorColor(parseColor(tabLayoutStyle.selectedTabIndicatorColor))
    // Tab text colours are set only when a button style exists: textColor for unselected tabs and
    // buttonFontColorHighlighted for the selected one.
    buttonStyle?.let { this.setTabTextColors(parseColor(buttonStyle.textColor), parseColor(it.buttonFontColorHighlighted)) }
}

/**
 * Walks the given view tree depth-first and gives every TextView it finds the typeface from
 * assets/fonts/<tabBarFont.fontName>.ttf.
 */
fun BottomNavigationView.applyBottomNavigationFont(view: View, style: Style?) {
    if (view is ViewGroup) {
        for (i in 0 until view.childCount) {
            val child = view.getChildAt(i)
            applyBottomNavigationFont(child, style)
        }
    } else if (view is TextView) {
        // If the font file cannot be loaded, runCatching swallows the failure and the text keeps
        // its current typeface.
        runCatching {
            val typeface = Typeface.createFromAsset(view.context.assets, String.format("fonts/%s.ttf", style?.tabBarFont?.fontName))
            view.typeface = typeface
        }
    }
}

fun TabLayout.Tab.applyVerticalTabTextStyle(style: Style?) {
    style ?: return
    (view.getChildAt(1) as TextView).applyVerticalTabTextStyle(style)
}

fun RecyclerView.applyListDividers(dividerStyle: SizeStyle, orientation: Int, startOffset: Boolean) {
    // genericSize must be non-null; a zero or negative size adds no dividers.
    dividerStyle.genericSize!!.takeIf { it > 0 }?.let { divWidth ->
        val typedValue = TypedValue()
        // Dividers are scaled by the raw float text_size_coefficient and truncated before the dp
        // conversion. For example, size 2 with coefficient 1.5 gives 3 dp, while size 1 with 1.5
        // gives 1 dp.
        resources.getValue(R.dimen.text_size_coefficient, typedValue, false)
        val dividerWidth = AndroidUtils.dpToPixels(context, (divWidth * typedValue.float).toInt())
        ListDecorationUtils.addDividers(this, dividerWidth, orientation, startOffset)
    }
}

fun Spinner.applySpinnerStyle(style: BackgroundStyle, styleText: TextStyle) {
    setButtonBackgroundColor(style, false)

    val colorStr = style.backgroundColor
    val colorPressedStr = style.backgroundPressedColor

    val colorInt = parseColor(colorStr)
    // Without a pressed colour, the pressed state falls back to the normal colour, so pressing
    // shows no change.
    val colorPressedInt = if (colorPressedStr != null) parseColor(colorPressedStr) else colorInt

    // ColorStateList uses the first state set that matches, so this order sets the priority. The
    // colors array lines up with it index by index.
    val states = arrayOf(pressedState, activatedState, normalState)

    val colors = intArrayOf(colorPressedInt, colorInt, colorInt)

    val menuBackground = resources.getDrawable(R.drawable.spinner_title_background)

    val myList = ColorStateList(states, colors)

    DrawableCompat.setTintList(menuBackground, myList)
    val buttonRightIcon = styleText.buttonRightIcon
    // The tinted menu background is handed to the image handler together with the right-hand icon.
    buttonRightIcon?.let { ImageHandlerContainer.instance?.setSpinnerBitmap(this, it, menuBackground) }
}


fun AppCompatCheckBox.applyStyle(style: ButtonStyle?) {
    if (style == null) {
        // A null style hides the check box entirely instead of leaving it with default styling.
        visibility = View.GONE
        return
    }
    // When a font is present, its textSize must be non-null; isTextAllCaps must be non-null in
    // every case.
    style.font?.let { this.setTextSizeStyle(it.textSize!!) }
    this.isAllCaps = style.isTextAllCaps!!
    this.setTextColor(parseColor(style.textColor))
    val buttonImage = style.buttonImage
    val buttonImageSelected = style.buttonImageSelected
    // Custom images are requested only when both the normal and the selected image are given.
    if (buttonImage != null && buttonImageSelected != null) {
        ImageHandlerContainer.instance?.setAppCompatCheckBoxImage(buttonImage, buttonImageSelected, this)
    }
    this.applyFont(style)
}

fun AppCompatCheckBox.setStateListDrawable(stateListDrawable: StateListDrawable) {
    buttonDrawable = stateListDrawable
    // Re-apply the current padding after the button drawable has changed
    setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
}

@TargetApi(VERSION_CODES.LOLLIPOP)
fun SwitchCompat.applySwitchStyle(style: SwitchStyle?) {
    style ?: return
    // In both colour arrays, index 0 applies when unchecked and index 1 when checked. The thumb
    // uses the switchBackground colours and the track uses the switchColor pair.
    val states = arrayOf(uncheckedState, checkedState)
    val thumbColors = intArrayOf(
        parseColor(style.switchBackgroundUnselectedColor),
        parseColor(style.switchBackgroundColor))

    val trackColors = intArrayOf(
        parseColor(style.switchColor),
        parseColor(style.switchColorTint))

    // The drawables are wrapped so they can be tinted, and the wrapped ones are assigned back so
    // they are the ones drawn.
    val thumb = DrawableCompat.wrap(thumbDrawable)
    val track = DrawableCompat.wrap(trackDrawable)
    DrawableCompat.setTintList(thumb, ColorStateList(states, thumbColors))
    DrawableCompat.setTintList(track, ColorStateList(states, trackColors))
    background = null
    thumbDrawable = thumb
    trackDrawable = track

}

fun ProgressBar.applyStyle(style: ProgressStyle?) {
    style ?: return
    // Only the indeterminate animation is tinted, and progressActiveColor must be a valid colour
    // string.
    this.indeterminateDrawable.setTint(Color.parseColor(style.progressActiveColor))
}

fun LinearProgressIndicator.applyStyle(style: ProgressStyle?) {
    style ?: return
    trackColor = Color.parseColor(style.backgroundColor)
    setIndicatorColor(Color.parseColor(style.progressColor))
    // cornerRadius is truncated to whole dp before conversion, so 3.7 becomes 3 dp; null keeps the
    // existing radius.
    style.cornerRadius?.toInt()?.let { trackCornerRadius = AndroidUtils.dpToPixels(context, it) }
}

fun CircularProgressIndicator.applyStyle(style: ProgressStyle?) {
    style ?: return
    // A null progressColor leaves the indicator colour unchanged.
    style.progressColor?.let { setIndicatorColor(Color.parseColor(it)) }
}

fun BannerIndicatorDotView.applyIndicatorCircleStyle(style: PageBackgroundStyle) {
    // The selected dot uses backgroundPressedColor when it is set and otherwise
    // pageControlSelectedColor; the base dot below uses backgroundColor and otherwise
    // pageControlCircleColor.
    val selectedShape = GradientDrawable()
    selectedShape.setColor(parseColor(style.backgroundPressedColor ?: style.pageControlSelectedColor))
    // The 2-pixel outline is added only when at least one of its colour sources is non-null. Base
    // dots get an outline only from borderColor.
    if (style.buttonBorderPressedColor != null || style.pageControlSelectedColor != null) {
        selectedShape.setStroke(2, parseColor(style.buttonBorderPressedColor ?: style.pageControlSelectedColor))
    }
    selectedShape.shape = GradientDrawable.OVAL

    val baseShape = GradientDrawable()
    baseShape.setColor(parseColor(style.backgroundColor ?: style.pageControlCircleColor))
    baseShape.shape = GradientDrawable.OVAL
    if (style.borderColor != null) {
        baseShape.setStroke(2, parseColor(style.borderColor))
    }

    this.apply {
        baseDrawable = baseShape
        selectedDrawable = selectedShape
    }
}
