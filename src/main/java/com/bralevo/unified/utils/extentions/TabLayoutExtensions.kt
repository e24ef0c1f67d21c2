/*
 * Styles a Material TabLayout from two style objects: one gives the selected-tab indicator and a
 * separator strip along the bottom, the other gives the tab background and the text colors.
 * applyStyle must run after the tabs exist, since it gives each current tab a custom TextView
 * taken from its label.
 */
package com.bralevo.unified.utils.extentions

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.view.LayoutInflater
import android.widget.TextView
import androidx.core.graphics.drawable.toBitmap
import com.google.android.material.tabs.TabLayout
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.R

fun TabLayout.applyStyle(
    styleContainer: Style?,
    styleIndicator: Style?,
    labels: List<String>
) {
    // If either style is missing, the function returns and leaves the tab layout unchanged.
    if (styleIndicator == null || styleContainer == null) {
        return
    }
    // The separator prefers backgroundColor over backgroundPressedColor, the reverse of the
    // indicator's preference in createSelectedLineDrawable.
    val separatorColor = Color.parseColor(
        styleIndicator.backgroundColor ?: styleIndicator.backgroundPressedColor
    )
    val separatorHeight = context.resources.getDimensionPixelSize(R.dimen.phone_2dp_h)
    val tabsColor = Color.parseColor(styleContainer.backgroundColor)
    setSelectedTabIndicator(
        createSelectedLineDrawable(
            context,
            styleIndicator,
            separatorHeight
        )
    )
    setTabTextColors(createColorStateListForTabLayout(styleContainer))
    val layers = arrayOf<Drawable>(
        ColorDrawable(separatorColor),
        ColorDrawable(tabsColor)
    )
    val layerDrawable = LayerDrawable(layers)
    // Insetting the tab-color layer by separatorHeight at the bottom leaves a strip of that height
    // where the separator color shows through.
    layerDrawable.setLayerInset(1, 0, 0, 0, separatorHeight)
    background = layerDrawable
    // labels needs at least tabCount entries; a shorter list throws IndexOutOfBoundsException.
    for (i in 0 until tabCount) {
        val tab = getTabAt(i)
        tab?.customView = initTabLayoutTextView(
            context,
            styleContainer,
            labels[i]
        )
    }
}

private fun createArrayOfTabStates() = arrayOf(
    intArrayOf(android.R.attr.state_selected),
    intArrayOf(-android.R.attr.state_selected)
)

/**
 * The first color goes with the selected state and the second with the unselected state, matching
 * the order of createArrayOfTabStates.
 */
fun createArrayOfTabTextColors(textColor: String, textColorChecked: String) = intArrayOf(
    Color.parseColor(textColor),
    Color.parseColor(textColorChecked)
)

private fun createColorStateListForTabLayout(style: Style): ColorStateList {
    return ColorStateList(
        createArrayOfTabStates(),
        createArrayOfTabTextColors(style.labelColorPressed!!, style.textColor!!)
    )
}

private fun createSelectedLineDrawable(context: Context, styleIndicator: Style, lineHeight: Int) : Drawable {
    val colorDrawable = if (styleIndicator.gradientStyle != null) {
        createGradientDrawable(context, styleIndicator, false)
    } else {
        val background= styleIndicator.backgroundPressedColor
        ColorDrawable(Color.parseColor(
            background ?: styleIndicator.backgroundColor
        ))
    }
    // The indicator is turned into a bitmap as wide as the screen and lineHeight pixels tall.
    val drawable = colorDrawable.toBitmap(
        width = context.resources.displayMetrics.widthPixels,
        height = lineHeight
    )

    return BitmapDrawable(context.resources, drawable)
}

fun initTabLayoutTextView(
    context: Context,
    style: Style?,
    title: String
): TextView {
    // Inflated with no parent, so the tab layout, not a root view, gives the view its layout
    // parameters.
    val view = (LayoutInflater.from(context).inflate(R.layout.text_view_tab_layout, null) as TextView).apply {
        text = title
        applyStyle(style)
    }
    return view
}
