/*
 * Builds a menu button row: it inflates a text-and-icon layout, styles it from the item's button
 * style (creating one from the wrapper's own fields if none exists), and reports clicks only for
 * items with an action type. onViewCreated must run before setSelected, because setSelected
 * depends on the style and icon fields it fills. Selecting swaps in the pressed background colour
 * and pressed image; deselecting restores the normal ones.
 */
package com.bralevo.unified.menu.defaultmenu

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.middle.model.menu.MenuItemStyle
import com.bralevo.middle.model.menu.MenuItemWrapperStyle
import com.bralevo.middle.model.menu.MenuStyle
import com.bralevo.unified.R
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.commons.menu.MenuItemValueProvider
import com.bralevo.unified.menu.MenuItemView
import com.bralevo.unified.utils.extentions.applyMenuItemProperties
import com.bralevo.unified.utils.extentions.applyStyle
import com.bralevo.unified.utils.extentions.setBgImage
import com.bralevo.unified.utils.extentions.setBgImageOrDefault

@Suppress("unused")
open class ButtonView @JvmOverloads constructor(
        context: Context, parent: ViewGroup,
        menuItemStyle: MenuItemWrapperStyle,
        properties: MenuStyle,
        valueProvider: MenuItemValueProvider? = null
) : MenuItemView(context, parent, menuItemStyle, properties, valueProvider), View.OnClickListener {

    /**
     * Set in onViewCreated from the inflated layout; setSelected assumes it is non-null.
     */
    var icon: ImageView? = null
    /**
     * The resolved button style, taken from menuItemStyle.button once the fallback is in place;
     * both label styling and the selected state read from it.
     */
    var style: MenuItemStyle? = null

    override fun createView(
            inflater: LayoutInflater,
            parent: ViewGroup
    ): View = inflater.inflate(R.layout.menu_simple_button, parent, false)

    @Suppress("SpellCheckingInspection")
    override fun onClick(v: View) {
        notifyClick()
    }

    override fun onViewCreated(view: View) {
        // Without an explicit button style, build one from the wrapper's own properties
        if (menuItemStyle.button == null) {
            // This writes the new style back onto the shared wrapper model, so later reads of
            // menuItemStyle.button see the copy too.
            menuItemStyle.button = MenuItemStyle().also {
                it.textColor = menuItemStyle.textColor
                it.text = menuItemStyle.text
                it.buttonImage = menuItemStyle.buttonImage
                it.backgroundPressedColor = menuItemStyle.backgroundPressedColor
                it.backgroundColor = menuItemStyle.backgroundColor
                it.action = menuItemStyle.action
                it.font = menuItemStyle.font
            }
        }
        style = menuItemStyle.button
        val txtMessage = view.findViewById<View>(R.id.menuButtonText) as TextView
        icon = view.findViewById<View>(R.id.menuButtonIcon) as ImageView
        // Throws if style is null, but the fallback above guarantees a value.
        val labelStyle = style!!.toSimpleLabelStyle()
        applyMenuItemProperties(view, txtMessage, labelStyle, menuStyle)
        // The menu-wide style is applied first and the item's label style second, so label
        // settings come after menu defaults.
        txtMessage.applyStyle(menuStyle)
        txtMessage.applyStyle(labelStyle)
        icon?.setBgImageOrDefault(style?.buttonImage, style?.buttonImagePressed, style?.buttonImageDefault)

        // A null text falls back to an empty key for the lookup.
        txtMessage.text = I18N.get(style?.text ?: "")
        // Items without an action type get no click listener and are dimmed instead, but only when
        // the menu defines itemInactiveAlpha.
        if (menuItemStyle.actionType != null) {
            view.setOnClickListener(this)
        } else {
            menuStyle.itemInactiveAlpha?.toFloat()?.let {
                txtMessage.alpha = it
                icon!!.alpha = it
            }
        }

    }

    override fun setSelected(selected: Boolean) {
        val txtMessage = itemView.findViewById<View>(R.id.menuButtonText) as TextView
        if (selected) {
            // Builds a copy of the button style whose background colour is replaced by the pressed
            // colour, leaving the stored style unchanged.
            Style(style!!).apply {
                backgroundColor = style!!.backgroundPressedColor
            }.let {
                applyMenuItemProperties(itemView, txtMessage, it, menuStyle)
            }
            icon!!.setBgImage(style!!.buttonImagePressed, null, null, false)
        } else {
            // Deselecting reapplies the original style and normal image, undoing the selected
            // look.
            applyMenuItemProperties(itemView, txtMessage, style!!, menuStyle)
            icon!!.setBgImage(style!!.buttonImage, null, null, false)
        }
    }
}
