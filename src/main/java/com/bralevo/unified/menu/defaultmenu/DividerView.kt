/*
 * Draws a menu divider row: a thin inflated view that can be inset on both sides and coloured from
 * the item style. Selection has no effect on it.
 */
package com.bralevo.unified.menu.defaultmenu

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.MarginLayoutParamsCompat
import com.bralevo.middle.model.menu.MenuItemWrapperStyle
import com.bralevo.middle.model.menu.MenuStyle
import com.bralevo.unified.R
import com.bralevo.unified.menu.MenuItemView
import com.bralevo.unified.utils.extentions.setViewBackground

/**
 * The constructor takes nullable arguments but forces each with !!, so passing null for any of
 * them throws when the divider is built.
 */
class DividerView(context: Context?, parent: ViewGroup?, menuItemStyle: MenuItemWrapperStyle?, properties: MenuStyle?)
    : MenuItemView(context!!, parent!!, menuItemStyle!!, properties!!) {

    override fun createView(
            inflater: LayoutInflater,
            parent: ViewGroup
    ): View = inflater.inflate(R.layout.menu_divider, parent, false)

    override fun onViewCreated(view: View) {
        // hasImageBorders returns a nullable Boolean; a null result throws here.
        if (menuItemStyle.hasImageBorders()!!) {
            (view.layoutParams as ViewGroup.MarginLayoutParams).apply {
                val margin = view.context.resources.getDimensionPixelSize(R.dimen.menu_divider_border)
                // The compat helpers set start and end margins, so the inset follows layout
                // direction rather than fixed left and right.
                MarginLayoutParamsCompat.setMarginStart(this, margin)
                MarginLayoutParamsCompat.setMarginEnd(this, margin)
            }
        }
        // With no background colour, the layout's own background stays.
        menuItemStyle.backgroundColor?.let { view.setViewBackground(it) }
    }

    override fun setSelected(selected: Boolean) {

    }


}
