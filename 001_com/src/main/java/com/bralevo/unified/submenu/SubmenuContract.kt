package com.bralevo.unified.submenu

import android.content.Context
import com.bralevo.unified.common.MenuActionHandler
import com.bralevo.unified.header.HeaderContract
import com.bralevo.unified.ui.IView

/**
 * A submenu screen: the items of one menu entry (buttons and switches).
 */
interface SubmenuContract {

    interface Presenter : HeaderContract.Presenter {
        fun onItemClick(submenuItem: SubmenuItem)

        fun onItemChanged(submenuItem: SubmenuItem, isChecked: Boolean)
    }

    interface View : IView {
        val viewContext: Context

        fun scrollContentUp()

        fun showItems(itemList: List<SubmenuItem>)

        fun showTitle(title: String?)

        fun updateItems()

        fun showFingerprintEnabledDialog()
    }

    /**
     * Menu actions of the items go through [MenuActionHandler.handleMenuAction].
     */
    interface Navigator : HeaderContract.Navigator, MenuActionHandler
}
