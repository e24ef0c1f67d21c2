package com.bralevo.unified.menu

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bralevo.middle.model.menu.MenuItemWrapperStyle
import com.bralevo.middle.model.menu.MenuStyle
import com.bralevo.unified.commons.menu.MenuItemValueProvider

/**
 * One item of the lobby menu: its view comes from the subclass's layout, set up by
 * [onViewCreated]; taps and switches are reported to the menu's listener.
 */
abstract class MenuItemView @JvmOverloads constructor(
    val context: Context,
    private val parent: ViewGroup,
    val menuItemStyle: MenuItemWrapperStyle,
    val menuStyle: MenuStyle,
    val valueProvider: MenuItemValueProvider? = null
) {
    private var menuItemListener: MenuItemListener? = null

    /**
     * Created on first use, once the subclass is fully constructed.
     */
    val itemView: View by lazy {
        createView(LayoutInflater.from(context), parent).also { onViewCreated(it) }
    }

    protected abstract fun createView(inflater: LayoutInflater, parent: ViewGroup): View

    protected abstract fun onViewCreated(view: View)

    abstract fun setSelected(selected: Boolean)

    /**
     * Called when the menu shows or hides this item.
     */
    open fun onVisibilityChanged(isVisible: Boolean) {}

    fun setMenuItemListener(listener: MenuItemListener?) {
        menuItemListener = listener
    }

    protected fun notifyClick() {
        menuItemListener?.onClick(menuItemStyle)
    }

    protected fun notifySwitch(isSwitchOn: Boolean) {
        menuItemListener?.onSwitch(menuItemStyle, isSwitchOn)
    }
}
