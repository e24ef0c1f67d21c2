/*
 * Builds a menu entry showing a logo image and an optional menu button from the menu_logo_button
 * layout. onViewCreated takes the item's imageView style and applies it to the root. It styles the
 * logo and the menu button from two keyed content styles and sends any tap on the root to
 * notifyClick. Selection has no visual effect.
 */
package com.bralevo.unified.menu.defaultmenu

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bralevo.middle.model.menu.MenuItemStyle
import com.bralevo.middle.model.menu.MenuItemWrapperStyle
import com.bralevo.middle.model.menu.MenuStyle
import com.bralevo.unified.R
import com.bralevo.unified.menu.MenuItemView
import com.bralevo.unified.utils.extentions.applyButtonStyle
import com.bralevo.unified.utils.extentions.applyMenuItemProperties
import com.bralevo.unified.utils.extentions.applyStyle

class MenuLogoButtonView(
        context: Context,
        parent: ViewGroup,
        model: MenuItemWrapperStyle,
        menuStyle: MenuStyle
) : MenuItemView(context, parent, model, menuStyle) {
    /**
     * Set in onViewCreated and read with !! afterwards, so menuItemStyle.imageView must be
     * non-null at that point.
     */
    private var style: MenuItemStyle? = null

    override fun createView(inflater: LayoutInflater, parent: ViewGroup): View
            = inflater.inflate(R.layout.menu_logo_button, parent, false)

    override fun onViewCreated(view: View) {
        style = menuItemStyle.imageView

        val logoImageView: ImageView = view.findViewById(R.id.logo_imageview)
        // Nullable because the layout may lack menu_view, in which case the button styling is
        // skipped.
        val menuView: View? = view.findViewById(R.id.menu_view)
        view.applyMenuItemProperties(null, style!!, menuStyle)
        logoImageView.applyStyle(style!!.getContentStyle(STYLE_ID_IMAGE_LOGO))
        menuView?.applyButtonStyle(style!!.getContentStyle(STYLE_ID_BUTTON_MENU))
        view.setOnClickListener { notifyClick() }
    }

    override fun setSelected(selected: Boolean) {
        // do not implement
    }

    companion object {
        private const val STYLE_ID_IMAGE_LOGO = "image_logo"
        private const val STYLE_ID_BUTTON_MENU = "button_menu"
    }
}
