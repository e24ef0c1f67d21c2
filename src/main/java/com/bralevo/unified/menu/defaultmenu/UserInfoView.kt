/*
 * Shows the user's icon and name with an optional menu button, from the menu_user_info layout.
 * onViewCreated styles each part from keyed content styles of the item. The button and the row's
 * click handler exist only when a button_menu style is defined. The name is not set here:
 * onVisibilityChanged fills it from the user service when shown and clears it when hidden, so it
 * must run after onViewCreated.
 */
package com.bralevo.unified.menu.defaultmenu

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bralevo.middle.model.menu.MenuItemWrapperStyle
import com.bralevo.middle.model.menu.MenuStyle
import com.bralevo.middle.userservice.UserService
import com.bralevo.unified.R
import com.bralevo.unified.menu.MenuItemView
import com.bralevo.unified.utils.extentions.applyBasicStyle
import com.bralevo.unified.utils.extentions.applyButtonStyle
import com.bralevo.unified.utils.extentions.applyStyle

class UserInfoView(
        context: Context,
        parent: ViewGroup,
        itemStyle: MenuItemWrapperStyle,
        menuStyle: MenuStyle,
        private val userService: UserService
) : MenuItemView(context, parent, itemStyle, menuStyle) {
    /**
     * Kept as a field because onVisibilityChanged updates it after creation.
     */
    private var usernameTextView: TextView? = null

    override fun createView(inflater: LayoutInflater, parent: ViewGroup): View
            = inflater.inflate(R.layout.menu_user_info, parent, false)

    override fun onViewCreated(view: View) {
        val rootView: View = view.findViewById(R.id.menu_user_info_layout)
        val iconImageView: ImageView = view.findViewById(R.id.icon_imageview)
        usernameTextView = view.findViewById(R.id.username_textview)
        val menuView: View? = view.findViewById(R.id.menu_view)

        rootView.applyBasicStyle(menuItemStyle)
        iconImageView.applyStyle(menuItemStyle.getContentStyle(STYLE_ICON))
        usernameTextView!!.applyStyle(menuItemStyle.getContentStyle(STYLE_USERNAME))

        val menuButtonStyle = menuItemStyle.getContentStyle(STYLE_MENU)
        // Without a menu style, the button is hidden and the row gets no click listener, so taps
        // do nothing. In that case the layout must contain menu_view.
        if (menuButtonStyle != null) {
            menuView?.applyButtonStyle(menuButtonStyle)
            view.setOnClickListener { notifyClick() }
        } else {
            menuView!!.visibility = View.GONE
        }
    }

    override fun onVisibilityChanged(isVisible: Boolean) {
        // The name is read fresh on every show, so a changed user name appears the next time the
        // view becomes visible.
        usernameTextView!!.text = if (isVisible) {
            userService.userState.userName
        } else {
            ""
        }
    }

    override fun setSelected(selected: Boolean) {
        // do not implement
    }

    companion object {
        private const val STYLE_ICON = "user_icon"
        private const val STYLE_USERNAME = "username"
        private const val STYLE_MENU = "button_menu"
    }
}
