/*
 * Shows a logo image row whose picture comes from the item's imageUrl. When extraBottomSpace is
 * set, the image sits at the bottom of its slot with a bottom margin equal to the status bar
 * height; otherwise the layout's positioning stays. Selection has no effect.
 */
package com.bralevo.unified.menu.defaultmenu

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.bralevo.middle.model.menu.MenuItemWrapperStyle
import com.bralevo.middle.model.menu.MenuStyle
import com.bralevo.unified.R
import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.menu.MenuItemView
import com.bralevo.unified.utils.extentions.applyMenuItemProperties
import com.bralevo.unified.utils.extentions.setBgImage

class LogoView(context: Context, parent: ViewGroup, model: MenuItemWrapperStyle, menuStyle: MenuStyle) :
        MenuItemView(context, parent, model, menuStyle) {

    override fun createView(inflater: LayoutInflater, parent: ViewGroup): View {
        return inflater.inflate(R.layout.menu_logo, parent, false)
    }

    override fun onViewCreated(view: View) {
        val imageView = view.findViewById<View>(R.id.menuLogo) as ImageView
        // This branch casts the image's layout params to LinearLayout.LayoutParams, so it needs
        // the menu_logo layout to put the image inside a LinearLayout.
        if(menuItemStyle.extraBottomSpace){
            val statusBarHeight= AndroidUtils.getStatusBarHeight(view.resources)
            val layoutParams = imageView.layoutParams as LinearLayout.LayoutParams
            layoutParams.gravity = Gravity.BOTTOM
            layoutParams.topMargin = 0
            // For example, a 24-pixel status bar gives a 24-pixel bottom margin and no top margin,
            // pushing the logo toward the bottom edge.
            layoutParams.bottomMargin = statusBarHeight
        }
        // Passing null for the text view applies only the row-level properties, since this row has
        // no label.
        applyMenuItemProperties(view, null, menuItemStyle, menuStyle)
        // Only the normal image is set; no pressed or default image is given.
        imageView.setBgImage(menuItemStyle.imageUrl, null, null, false)
    }

    override fun setSelected(selected: Boolean) {

    }

}
