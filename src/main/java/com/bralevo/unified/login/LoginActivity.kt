/*
 * Hosts the login flow as its own activity. The login fragment sits in the content container, and
 * forgot or change password screens go on top of it through the back stack. Navigation that ends
 * the login, including menu actions, deposit and landing page, finishes the activity with
 * RESULT_OK. runGame instead returns the launch parameters under EXTRA_GAME_PARAMS_RESULT so the
 * opener can start the game. Navigation calls with no meaning over another screen have no effect
 * here.
 */
package com.bralevo.unified.login

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.annotation.IdRes
import androidx.core.app.ActivityCompat
import com.bralevo.middle.features.landingpage.LandingPageState
import com.bralevo.middle.model.menu.MenuItemWrapperStyle
import com.bralevo.middle.userservice.AfterLoginAction
import com.bralevo.middle.userservice.LaunchGame
import com.bralevo.middle.userservice.None
import com.bralevo.unified.BaseActivity
import com.bralevo.unified.R
import com.bralevo.unified.commons.game.LaunchGameParams
import com.bralevo.unified.commons.model.GameInfo
import com.bralevo.unified.login.changepassword.ChangePasswordFragment
import com.bralevo.unified.login.forgotpassword.ForgotPasswordFragment

/**
 * The login screen opened over a game or another screen (UnifiedLobby.openLogin). It hosts the
 * native or web login, its forgot/change password screens and the registration page; once logged in it closes with
 * RESULT_OK, and a game to launch goes back under "gameParamsResult".
 */
class LoginActivity : BaseActivity(), BaseLoginContract.BaseLoginContainer {

    /**
     * Set by the login presenter through lockBackButton; while true, the back press is ignored.
     */
    private var backButtonLocked = false

    @IdRes
    override fun getFragmentContainerId(): Int = R.id.content_layout

    @IdRes
    override fun getPopupFragmentContainerId(): Int = R.id.popup_content_layout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        // Only on first creation: after recreation the fragment manager restores the login
        // fragment itself, and replacing it again would discard its state.
        if (savedInstanceState == null) {
            // A missing or unknown game id leaves game null, so the login gets the None
            // after-login action.
            val game = intent.getStringExtra(EXTRA_GAME_ID)?.let { middleLayer.gamesRepository.getLobbyGame(it) }
            val action: AfterLoginAction = game?.let { LaunchGame(it, null) } ?: None
            replaceFragment(
                LoginFragmentFactory.newInstance(middleLayer.repository, middleLayer.getUrls, false, action, null)
            )
        }
    }

    override fun onBackPressed() {
        if (!backButtonLocked) {
            @Suppress("DEPRECATION")
            super.onBackPressed()
        }
    }

    override fun lockBackButton(lock: Boolean) {
        backButtonLocked = lock
    }

    /**
     * Null when the vertical tab bar has no menu style or no item with this id.
     */
    override fun getMenuItemStyle(menuItemId: String): MenuItemWrapperStyle? =
        middleLayer.repository.menuConfig.verticalTabBarMenuStyle?.getMenuItemStyleById(menuItemId)

    override fun showLandingPage(landingPage: LandingPageState) {
        closeLoginScreen(false)
    }

    override fun showForgotPasswordScreen(gameInfo: GameInfo?, userName: String?) {
        addFragment(ForgotPasswordFragment.newInstance(gameInfo, userName))
    }

    override fun closeForgotPasswordScreen() {
        supportFragmentManager.popBackStack()
    }

    override fun showChangePasswordScreen(gameInfo: GameInfo?) {
        addFragment(ChangePasswordFragment.newInstance(gameInfo))
    }

    override fun closeChangePasswordScreen() {
        supportFragmentManager.popBackStack()
    }

    override fun closeLoginScreen(skipReturnToMainScreen: Boolean) {
        // skipReturnToMainScreen is not read here: this close reports RESULT_OK for either value.
        setResult(Activity.RESULT_OK)
        // finishAfterTransition plays the exit transition where supported, then finishes.
        ActivityCompat.finishAfterTransition(this)
    }

    override fun runGame(params: LaunchGameParams) {
        // The opener finds the game to start in this result intent's extra.
        setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_GAME_PARAMS_RESULT, params))
        ActivityCompat.finishAfterTransition(this)
    }

    override fun startMainScreen() {
        closeLoginScreen(false)
    }

    override fun onFingerprintError() {
    }

    override fun showShareDialog() {
    }

    override fun fireMenuAction(menuItemStyle: MenuItemWrapperStyle) {
        closeLoginScreen(false)
    }

    override fun fireMenuAction(menuItemId: String) {
        closeLoginScreen(false)
    }

    override fun showMyAccountFromHeader() {
    }

    override fun showLogin(selectBottomNavigationItem: Boolean) {
    }

    override fun showMenu() {
    }

    override fun showDeposit() {
        closeLoginScreen(false)
    }

    /**
     * Finishes without calling setResult, so unless a result was set earlier the opener receives
     * RESULT_CANCELED.
     */
    override fun goToMainScreen() {
        ActivityCompat.finishAfterTransition(this)
    }

    override fun enqueueClosingCurrentScreen() {
        ActivityCompat.finishAfterTransition(this)
    }

    override fun showSuccessfulRegistrationMessage() {
    }

    override fun closeCurrentScreen() {
        // Pops a password screen when one is stacked; otherwise nothing is over the login, so the
        // activity itself closes.
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
        } else {
            ActivityCompat.finishAfterTransition(this)
        }
    }

    override fun showStandardLogin(afterLoginAction: AfterLoginAction?, selectBottomNavigationItem: Boolean) {
        // Replaces the current login fragment with a new one carrying the requested after-login
        // action.
        replaceFragment(
            LoginFragmentFactory.newInstance(middleLayer.repository, middleLayer.getUrls, selectBottomNavigationItem, afterLoginAction, null)
        )
    }

    override fun showRegistration(gameInfo: GameInfo?) = addRegistrationPage(gameInfo)

    override fun showSearch(searchText: String?) {
    }

    /**
     * The qualified super call uses BaseActivity's implementation of this navigator method.
     */
    override fun launchApp(checkMaintenancePage: Boolean) = super<BaseActivity>.launchApp(checkMaintenancePage)

    override fun navigateToForceUpdateScreen() = super<BaseActivity>.navigateToForceUpdateScreen()

    override fun onReconnectionDialogClose() {
        ActivityCompat.finishAfterTransition(this)
    }

    companion object {
        /**
         * Intent extra read in onCreate: the id of the game the login was opened for.
         */
        const val EXTRA_GAME_ID = "gameId"
        /**
         * Result extra holding the LaunchGameParams passed to runGame.
         */
        const val EXTRA_GAME_PARAMS_RESULT = "gameParamsResult"
    }
}
