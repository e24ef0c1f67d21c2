/*
 * Shows a single image as a menu entry that reacts to neither taps nor selection. Two constructors
 * mirror the base class, one also passing a value provider, though this view reads no values.
 * onViewCreated applies the item properties to the root with no text view and loads the item's
 * imageUrl as the placeholder's background.
 */
package com.bralevo.unified.menu.defaultmenu

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bralevo.middle.model.menu.MenuItemWrapperStyle
import com.bralevo.middle.model.menu.MenuStyle
import com.bralevo.unified.R
import com.bralevo.unified.commons.menu.MenuItemValueProvider
import com.bralevo.unified.menu.MenuItemView
import com.bralevo.unified.utils.extentions.applyMenuItemProperties
import com.bralevo.unified.utils.extentions.setBgImage

class PlaceholderView : MenuItemView {

    constructor(
            context: Context,
            parent: ViewGroup,
            itemStyle: MenuItemWrapperStyle,
            menuStyle: MenuStyle
    ) : super(context, parent, itemStyle, menuStyle)

    constructor(
            context: Context,
            parent: ViewGroup,
            itemStyle: MenuItemWrapperStyle,
            menuStyle: MenuStyle,
            valueProvider: MenuItemValueProvider
    ) : super(context, parent, itemStyle, menuStyle, valueProvider)

    override fun createView(inflater: LayoutInflater, parent: ViewGroup): View
            = inflater.inflate(R.layout.menu_placeholder, parent, false)

    override fun onViewCreated(view: View) {
        val menuPlaceholder: ImageView = view.findViewById(R.id.menu_placeholder)

        // This layout has no label, so null is passed for the text view.
        view.applyMenuItemProperties(null, menuItemStyle, menuStyle)
        menuPlaceholder.setBgImage(menuItemStyle.imageUrl, null, null, false)
    }

    /**
     * Selection is ignored, so the placeholder looks the same either way.
     */
    override fun setSelected(selected: Boolean) {
        // no implementation
    }
}
