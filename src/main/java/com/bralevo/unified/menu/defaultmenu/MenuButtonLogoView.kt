/*
 * Builds a row with a menu button and a logo image, each styled from its own content style in the
 * item model, looked up by the two ids in the companion object. Only the menu button reports
 * clicks. Selection has no visual effect.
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
import com.bralevo.unified.menu.MenuItemView
import com.bralevo.unified.utils.extentions.applyButtonStyle
import com.bralevo.unified.utils.extentions.applyMenuItemProperties
import com.bralevo.unified.utils.extentions.applyStyle

class MenuButtonLogoView(context: Context, parent: ViewGroup, model: MenuItemWrapperStyle, menuStyle: MenuStyle)
    : MenuItemView(context, parent, model, menuStyle) {

    companion object {
        /**
         * Lookup keys passed to getContentStyle; they must match the ids used in the item's
         * content styles.
         */
        const val STYLE_ID_BUTTON_MENU = "button_menu"
        const val STYLE_ID_IMAGE_LOGO = "image_logo"
    }

    override fun createView(inflater: LayoutInflater, parent: ViewGroup): View {
        return inflater.inflate(R.layout.menu_button_logo, parent, false)
    }

    override fun onViewCreated(view: View) {
        val btnMenu = view.findViewById<View>(R.id.menu_view)
        val imgLogo = view.findViewById<ImageView>(R.id.logo_imageview)
        // Row-level properties go on the whole view first; the two child styles are then applied
        // to the button and logo on their own.
        applyMenuItemProperties(view, null, menuItemStyle, menuStyle)
        btnMenu?.applyButtonStyle(menuItemStyle.getContentStyle(STYLE_ID_BUTTON_MENU))
        imgLogo?.applyStyle(menuItemStyle.getContentStyle(STYLE_ID_IMAGE_LOGO))
        // The listener is on the button only, so taps elsewhere in the row, including the logo, do
        // not notify.
        btnMenu.setOnClickListener { notifyClick() }
    }

    override fun setSelected(selected: Boolean) {

    }
}
