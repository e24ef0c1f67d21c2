/*
 * Renders a menu entry with an icon, a localized name and a SwitchCompat toggle, styled from the
 * item's button style. onViewCreated styles the row, seeds the switch from the value provider by
 * action type, and wires two listeners. A tap anywhere on the row flips the switch, and every
 * change of the switch goes to notifySwitch. Row taps and direct toggles therefore report through
 * the same path.
 */
package com.bralevo.unified.menu.defaultmenu

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.bralevo.middle.model.menu.MenuItemStyle
import com.bralevo.middle.model.menu.MenuItemWrapperStyle
import com.bralevo.middle.model.menu.MenuStyle
import com.bralevo.unified.R
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.commons.menu.MenuItemValueProvider
import com.bralevo.unified.menu.MenuItemView
import com.bralevo.unified.utils.extentions.applyStyle
import com.bralevo.unified.utils.extentions.applySwitchStyle
import com.bralevo.unified.utils.extentions.applyMenuItemProperties
import com.bralevo.unified.utils.extentions.setBgImage

class SwitchButtonView(
        context: Context,
        parent: ViewGroup,
        itemStyle: MenuItemWrapperStyle,
        menuStyle: MenuStyle,
        valueProvider: MenuItemValueProvider?
) : MenuItemView(context, parent, itemStyle, menuStyle, valueProvider) {
    /**
     * Assigned from menuItemStyle.button in onViewCreated and used with !!, so that style must be
     * present.
     */
    private var style: MenuItemStyle? = null

    override fun createView(inflater: LayoutInflater, parent: ViewGroup): View
            = inflater.inflate(R.layout.menu_switch_button, parent, false)

    override fun onViewCreated(view: View) {
        style = menuItemStyle.button
        val iconImageView: ImageView = view.findViewById(R.id.icon_imageview)
        val nameTextView: TextView = view.findViewById(R.id.name_textview)
        val switcher: SwitchCompat = view.findViewById(R.id.switcher)

        view.applyMenuItemProperties(nameTextView, style!!, menuStyle)

        iconImageView.setBgImage(style!!.buttonImage, style!!.buttonImagePressed)
        nameTextView.applyStyle(menuStyle)
        switcher.applySwitchStyle(menuStyle)

        nameTextView.text = I18N.get(menuItemStyle.name)
        // This is set before the change listener is attached, so the stored value does not fire
        // notifySwitch. With no provider, the switch starts off.
        switcher.isChecked = valueProvider?.getBooleanValueByAction(menuItemStyle.actionType) ?: false

        // This only flips the switch; the checked-change listener below does the notifying.
        view.setOnClickListener { switcher.isChecked = !switcher.isChecked }
        switcher.setOnCheckedChangeListener { _, checked -> notifySwitch(checked) }
    }

    override fun setSelected(selected: Boolean) {
        // do not implement
    }

}
