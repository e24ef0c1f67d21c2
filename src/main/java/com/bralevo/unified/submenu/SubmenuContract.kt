package com.bralevo.unified.submenu

import android.content.Context
import com.bralevo.middle.model.menu.MenuItemWrapperStyle
import com.bralevo.unified.common.MenuActionHandler
import com.bralevo.unified.commons.menu.ActionType
import com.bralevo.unified.header.HeaderContract
import com.bralevo.unified.ui.IView
import com.bralevo.unified.utils.Logger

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
    interface Navigator : HeaderContract.Navigator, MenuActionHandler {

        /**
         * A row's action: the screen or page its action type names, opened by this navigator (the
         * lobby's host, which adds its own screens, and a submenu screen over a game alike).
         */
        override fun handleMenuAction(menuItemStyle: MenuItemWrapperStyle, backStackName: String?) {
            when (menuItemStyle.actionType) {
                ActionType.Home -> openHome(true, backStackName)
                ActionType.OpenMyGames -> openMyGames(true, true, backStackName)
                ActionType.OpenPromotions -> openPromotion(menuItemStyle, true, backStackName)
                ActionType.OpenBingoLobby -> showBingoLobby(true, backStackName)
                ActionType.OpenSportsWrapper -> openKambiSportsWrapper(true, backStackName)
                ActionType.OpenUrl, ActionType.Help -> showExternalPage(menuItemStyle, backStackName, true)
                ActionType.OpenCashier -> showDeposit()
                else -> Logger.w("Submenu", "Unsupported menu action: ${menuItemStyle.actionType}")
            }
        }
    }
}
