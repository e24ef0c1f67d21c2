package com.bralevo.unified.settings

import android.os.Bundle
import com.bralevo.unified.common.ICommonNavigator
import com.bralevo.unified.header.HeaderContract
import com.bralevo.unified.ui.IView

/**
 * Contract for implementing settings screen.
 */
interface SettingsContract {
    /**
     * Navigator.
     * Allows navigation to other screens.
     */
    interface Navigator : ICommonNavigator, MenuActionHandler {

        /**
         * Navigate to the Search screen.
         */
        override fun showSearch() {}

        /**
         * Navigate to the Force Update screen.
         */
        override fun navigateToForceUpdateScreen() {}

        /**
         * Default no-op bodies, so the settings screen ignores these navigations unless an
         * implementer overrides them.
         */
        override fun showAutoLogin(autoLogin: String?, pin: String?, sessionId: String?, pam: String?, additional: Bundle?) {}

        override fun launchApp(showMenu: Boolean) {}
    }

    /**
     * Menu action handler
     * start menu item's actions in navigator
     */
    interface MenuActionHandler {
        fun showAboutScreen()
        /**
         * By default there is no back stack name and the transition is animated. The presenter
         * passes only withBack = true.
         */
        fun showGameManagementScreen(withBack: Boolean, backStackName: String? = null, showTransitionAnimation: Boolean = true)
    }

    /**
     * Presenter.
     * Makes calls to middle layer to get data and other resources
     */
    interface Presenter : HeaderContract.Presenter {
        /**
         * Notifies the Presenter when item was been clicked.
         *
         * @param settingItem clicked item.
         */
        fun onSettingItemClick(settingItem: SettingItem)

        /**
         * Called with the new on/off state of a switch item. Implementations store it and keep
         * SettingItem.isEnabled in step.
         */
        fun onSettingItemChanged(settingItem: SettingItem, isChecked: Boolean)
    }

    /**
     * View.
     * Displays UI to the user and handles all related logic
     */
    interface View : IView {
        /**
         * Displays setting items.
         * @param items items to show
         */
        fun showSettingItems(items: List<SettingItem>)
    }
}
