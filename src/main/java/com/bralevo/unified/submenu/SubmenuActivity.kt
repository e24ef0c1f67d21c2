/*
 * Opens one submenu as its own activity. onCreate finds the style to show from the intent's parent
 * id in the repository's menu config, either the cashier submenu or a lobby menu item, and puts a
 * SubmenuFragment with it into the content container. As that fragment's navigator, the activity
 * opens the deposit page and the rows' URL pages in itself and finishes for every other
 * destination. Intent extras are read only on a first creation.
 */
package com.bralevo.unified.submenu

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.core.app.ActivityCompat
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.middle.model.menu.MenuItemWrapperStyle
import com.bralevo.middle.userservice.AfterLoginAction
import com.bralevo.unified.BaseActivity
import com.bralevo.unified.R
import com.bralevo.unified.commons.UrlType
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.commons.model.GameInfo

/**
 * Shows the items of one submenu (the cashier's, or a menu item's that opens a menu) over the
 * lobby; "com.bralevo.unified.submenu.PARENT_ID" names it. Its rows' deposit and pages open here
 * (SubmenuContract.Navigator maps their actions); actions that lead back into the lobby close this screen.
 */
class SubmenuActivity : BaseActivity(), SubmenuContract.Navigator {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_submenu)
        timeStatusBarView = findViewById(R.id.time_view)
        // After recreation the fragment manager restores the fragment already shown, so adding a
        // new one here would put a second copy on top.
        if (savedInstanceState != null) return
        val parentId = intent.getStringExtra(EXTRA_PARENT_ID)
        // A missing extra counts as true.
        val noDeposit = intent.getBooleanExtra(EXTRA_NO_DEPOSIT, true)
        val menuConfig = middleLayer.repository.menuConfig
        val cashierStyle = menuConfig.cashierSubmenuStyle
        // The cashier is matched by comparing the parent id with the cashier style's string form;
        // a null cashier style means no parent id is the cashier.
        val isCashier = cashierStyle != null && parentId == cashierStyle.toString()
        val parentItem = if (isCashier) null else menuConfig.lobbyMenuStyle?.getMenuItemStyleById(parentId)
        // the fragment reads the parent item (its name and child rows), as MainActivity's submenu gets it
        val submenuStyle: Style = if (isCashier) cashierStyle!! else parentItem ?: run {
            // nothing to show for an unknown parent
            finish()
            // The return keeps onCreate from going on to add a fragment, because finish only
            // schedules the close.
            return
        }
        // titleId is null for the cashier, as parentItem is only looked up otherwise.
        replaceFragment(
            SubmenuFragment.newInstance(
                titleId = parentItem?.name,
                submenuStyle = submenuStyle,
                noDeposit = noDeposit,
                isCashier = isCashier
            )
        )
    }

    @IdRes
    override fun getFragmentContainerId(): Int = R.id.content_layout

    @IdRes
    override fun getPopupFragmentContainerId(): Int = R.id.popup_content_layout

    /**
     * ActivityCompat runs the exit transition before finishing where the platform supports it,
     * else it finishes at once; the same call closes this screen for each lobby destination below.
     */
    override fun onReconnectionDialogClose() {
        ActivityCompat.finishAfterTransition(this)
    }

    override fun goToMainScreen() {
        ActivityCompat.finishAfterTransition(this)
    }

    override fun closeCurrentScreen() {
        ActivityCompat.finishAfterTransition(this)
    }

    override fun enqueueClosingCurrentScreen() {
        ActivityCompat.finishAfterTransition(this)
    }

    override fun showMenu() {
        ActivityCompat.finishAfterTransition(this)
    }

    override fun showLogin(selectBottomNavigationItem: Boolean) {
        ActivityCompat.finishAfterTransition(this)
    }

    override fun showStandardLogin(afterLoginAction: AfterLoginAction?, selectBottomNavigationItem: Boolean) {
        ActivityCompat.finishAfterTransition(this)
    }

    override fun showLogin(
        loginAction: AfterLoginAction,
        selectBottomNavigationItem: Boolean,
        backStackName: String?,
        showTransitionAnimation: Boolean
    ) {
        ActivityCompat.finishAfterTransition(this)
    }

    override fun showRegistration(gameInfo: GameInfo?) {
        ActivityCompat.finishAfterTransition(this)
    }

    override fun showSuccessfulRegistrationMessage() {
        // no-op
    }

    override fun showSearch(searchText: String?) {
        ActivityCompat.finishAfterTransition(this)
    }

    /**
     * The deposit URL type id is both the page's URL id and its back stack name.
     */
    override fun showDeposit() {
        // the deposit page shows no Deposit button of its own
        showExternalPage(I18N.get("LOBBY_DEPOSIT_SCREEN_TITLE"), UrlType.DEPOSIT.id, true, true, UrlType.DEPOSIT.id)
    }

    override fun showBingoLobby(addToBackStack: Boolean, backStackName: String?, showTransitionAnimation: Boolean) {
        ActivityCompat.finishAfterTransition(this)
    }

    override fun openMyGames(
        addToBackStack: Boolean,
        withBack: Boolean,
        backStackName: String?,
        showTransitionAnimation: Boolean
    ) {
        ActivityCompat.finishAfterTransition(this)
    }

    override fun openHome(addToBackStack: Boolean, backStackName: String?, showTransitionAnimation: Boolean) {
        ActivityCompat.finishAfterTransition(this)
    }

    override fun openPromotion(
        menuItemStyle: MenuItemWrapperStyle,
        addToBackStack: Boolean,
        backStackName: String?,
        showTransitionAnimation: Boolean
    ) {
        ActivityCompat.finishAfterTransition(this)
    }

    override fun openKambiSportsWrapper(addToBackStack: Boolean, backStackName: String?, showTransitionAnimation: Boolean) {
        ActivityCompat.finishAfterTransition(this)
    }

    /** A row's page (help, a web page) over the rows; Back returns to them. */
    override fun showExternalPage(
        menuItemStyle: MenuItemWrapperStyle,
        backStackName: String?,
        withBack: Boolean,
        showTransitionAnimation: Boolean
    ) {
        // A row whose action has no URL opens nothing.
        val urlId = menuItemStyle.getMenuItemWrapperAction()?.url ?: return
        // The title is the localized row name, and the back stack name falls back to the URL id:
        // for example, url "help" with a null backStackName is stacked under "help".
        showExternalPage(I18N.get(menuItemStyle.name ?: ""), urlId, false, withBack, backStackName ?: urlId, showTransitionAnimation)
    }

    /**
     * Keys of the extras that the starting intent carries to onCreate.
     */
    companion object {
        const val EXTRA_PARENT_ID = "com.bralevo.unified.submenu.PARENT_ID"
        const val EXTRA_NO_DEPOSIT = "com.bralevo.unified.submenu.NO_DEPOSIT"
    }
}
