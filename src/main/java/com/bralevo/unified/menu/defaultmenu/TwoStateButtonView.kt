/*
 * Extends ButtonView with an on/off icon. onViewCreated reads the starting state from the value
 * provider, using false when there is none, and shows the matching icon. Each click runs the
 * parent's handling, flips the state, swaps the icon and reports the new state through
 * notifySwitch.
 */
package com.bralevo.unified.menu.defaultmenu

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bralevo.middle.model.menu.MenuItemWrapperStyle
import com.bralevo.middle.model.menu.MenuStyle
import com.bralevo.unified.R
import com.bralevo.unified.commons.menu.MenuItemValueProvider
import com.bralevo.unified.utils.extentions.setBgImage

class TwoStateButtonView(
        context: Context,
        parent: ViewGroup,
        menuItemStyle: MenuItemWrapperStyle,
        menuStyle: MenuStyle,
        valueProvider: MenuItemValueProvider?
) : ButtonView(context, parent, menuItemStyle, menuStyle, valueProvider) {
    private var iconImageView: ImageView? = null
    private var isChecked: Boolean = false

    private fun changeState() {
        isChecked = !isChecked
        setStateIcon()
    }

    override fun onClick(v: View) {
        super.onClick(v)
        changeState()
        notifySwitch(isChecked)
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)

        isChecked = valueProvider?.getBooleanValueByAction(menuItemStyle.actionType) ?: false
        iconImageView = view.findViewById(R.id.menuButtonIcon)

        setStateIcon()
    }

    private fun setStateIcon() {
        // A checked state with no selected image falls back to buttonImage, so the icon only
        // changes when buttonImageSelected is set.
        val icon = if (isChecked && menuItemStyle.buttonImageSelected != null) {
            menuItemStyle.buttonImageSelected
        } else {
            menuItemStyle.buttonImage
        }

        // Requires onViewCreated to have found menuButtonIcon first.
        iconImageView!!.setBgImage(icon, null, null, false)
    }
}
