/*
 * Base behaviour shared by login screens: the nested Builder writes the screen's options into the
 * fragment's argument Bundle, and createPresenter reads them back, works out which ActionType to
 * run after login, prepares the fingerprint model and the popups manager, then hands everything to
 * the subclass's own createPresenter. Alert button clicks go to the presenter for the terms dialog
 * and always go on to the popups manager. The progress indicator state also locks the back button
 * through the presenter. The companion keys tie setupArgs and createPresenter together, so a key
 * renamed on one side stops being read on the other.
 */
package com.bralevo.unified.login

import android.os.Bundle
import com.bralevo.middle.model.menu.MenuItemWrapperStyle
import com.bralevo.middle.userservice.AfterLoginAction
import com.bralevo.middle.userservice.LaunchGame
import com.bralevo.unified.MenuActivity
import com.bralevo.unified.common.LockBackButtonInterface
import com.bralevo.unified.commons.dialogs.AlertButtonListener
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.commons.menu.ActionType
import com.bralevo.unified.commons.model.GameInfo
import com.bralevo.unified.dialogs.alert.Alert
import com.bralevo.unified.dialogs.fingerprint.FingerprintDialog
import com.bralevo.unified.dialogs.fingerprint.FingerprintDialogs
import com.bralevo.unified.header.HeaderFragment
import com.bralevo.unified.login.fingerprint.FingerprintHelper
import com.bralevo.unified.login.fingerprint.FingerprintModel
import com.bralevo.unified.login.fingerprint.OfferFingerprintResult
import com.bralevo.unified.login.loginpopups.LoginPopupsManager
import com.bralevo.unified.login.loginpopups.LoginPopupsManagerImpl
import androidx.lifecycle.ViewModelProviders

/**
 * Base common part of login fragments
 */
abstract class BaseLoginFragment<P : BaseLoginContract.Presenter, N : BaseLoginContract.BaseLoginContainer> :
    HeaderFragment<P, N>(), BaseLoginContract.View, AlertButtonListener, FingerprintDialog.FingerprintDialogListener {

    var isAnimationEnabled = true
    var shouldHighlightMenuItem = true
    /**
     * Assigned in createPresenter from a menu item style or from the argument flags; still null
     * before the presenter is created.
     */
    override var action: ActionType? = null
    var exitAction: ActionType? = null
    /**
     * Read once from the arguments in createPresenter; only this class can change it.
     */
    var isBlockBackButton = false
        private set

    var selectBottomNavigationItem = false
    /**
     * Assigned in createPresenter, so onAlertButtonClicked, onSaveInstanceState and
     * onViewStateRestored throw if they run before it.
     */
    lateinit var loginPopupsManager: LoginPopupsManager
    /**
     * Not assigned in this class; the !! uses in onSaveInstanceState, onSetupDialogContinueClick
     * and onOfferFingerprintResult throw while it is still null.
     */
    var fingerprintHelper: FingerprintHelper? = null

    override fun enableAnimation(enabled: Boolean) {
        isAnimationEnabled = enabled
    }

    override val screenName: String? get() = "login"

    /**
     * create presenter
     */
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun createPresenter(savedInstanceState: Bundle?): P {
        val afterLoginAction =
            if (arguments != null) requireArguments().getParcelable<AfterLoginAction>("AFTER_LOGIN_ACTION") else null
        val lastAfterLoginAction = afterLoginAction

        // Written even when null, so a value left on the user service by an earlier login screen
        // is cleared.
        middle.userService.lastAfterLoginAction = lastAfterLoginAction

        // Only a LaunchGame action reaches the popups manager; any other AfterLoginAction type
        // becomes null here.
        val launchGame: LaunchGame? = lastAfterLoginAction as? LaunchGame
        // Taken from a ViewModel scoped to this fragment, so the same manager outlives a
        // configuration change; savedInstanceState is passed so it can rebuild its own state.
        loginPopupsManager = ViewModelProviders
            .of(this)
            .get(LoginViewModel::class.java)
            .getLoginPopupsManager(childFragmentManager, launchGame, savedInstanceState)

        val menuItemId = requireArguments().getString(FIRE_MENU_ACTION)
        // A menu item id the navigator cannot resolve gives a null style, which leaves action
        // untouched and highlighting on.
        val menuItemStyle = menuItemId?.let { navigator.getMenuItemStyle(menuItemId) }
        menuItemStyle?.let {
            action = menuItemStyle.actionType
            shouldHighlightMenuItem = false
        }

        // Precedence: a menu style wins, then START_MAIN_SCREEN, then account before cashier, else
        // None. Example: showMyAccount and showCashier both true gives OpenAccount; with
        // startMainScreen also set it gives Home.
        if (action == null) {
            val showMyAccount = requireArguments().getBoolean(SHOW_MY_ACCOUNT)
            val showCashier = requireArguments().getBoolean(SHOW_CASHIER)
            action = if (showMyAccount) {
                ActionType.OpenAccount
            } else if (showCashier) {
                ActionType.OpenCashier
            } else {
                ActionType.None
            }

            if (requireArguments().getBoolean(START_MAIN_SCREEN, false)) {
                action = ActionType.Home
            }
        }

        isBlockBackButton = requireArguments().getBoolean(BLOCK_BACK_BUTTON, false)
        // The builder stores the enum's name; valueOf turns it back and throws
        // IllegalArgumentException for a name that is not an ActionType constant.
        exitAction = requireArguments()
            .getString(EXIT_ACTION_KEY)
            ?.let { ActionType.valueOf(it) }
        // The builder stores a HashMap copy, which is why this cast holds; null when no analytics
        // params were given.
        val analyticsParams =
            requireArguments().getSerializable(ANALYTICS_PARAMS) as HashMap<String, String>?
        val game = requireArguments().getParcelable<GameInfo>(GAME_KEY)

        // A recreated fragment reuses the saved model, or a fresh one if none was saved. Only
        // first creation sets saveAuthenticationTimestamp on the fingerprint login.
        val fingerprintModel: FingerprintHelper.Model = if (savedInstanceState != null) {
            savedInstanceState.getParcelable<FingerprintHelper.Model>(FINGERPRINT_MODEL_KEY) ?: FingerprintModel()
        } else {
            FingerprintModel().also { middle.fingerprintLogin.saveAuthenticationTimestamp = true }
        }

        selectBottomNavigationItem = requireArguments().getBoolean(SELECT_BOTTOM_NAVIGATION_ITEM, false)
        return createPresenter(
            savedInstanceState,
            game,
            menuItemStyle,
            analyticsParams,
            fingerprintModel,
            loginPopupsManager
        )
    }

    /**
     * create presenter
     */
    abstract fun createPresenter(
        savedInstanceState: Bundle?,
        gameInfo: GameInfo?,
        menuItemStyle: MenuItemWrapperStyle?,
        analyticsParams: Map<String, String>?,
        fingerprintModel: FingerprintHelper.Model,
        loginPopupsManager: LoginPopupsManager
    ): P

    override fun showTermsAndConditions(url: String) {
        // The dialog uses ALERT_ID_TERMS_AND_CONDITIONS so its button clicks come back through
        // onAlertButtonClicked to the presenter.
        middle.lobby.commonDialogs.showTermsAndConditionsDialog(
            url,
            childFragmentManager,
            ALERT_ID_TERMS_AND_CONDITIONS
        )
        setProgressIndicator(false)
    }

    override fun showGamStopSelfExcludedDialog(message: String) {
        // No request id is set, so this alert's button never reaches the presenter's terms
        // handling.
        Alert.builder()
            .message(message)
            .positiveButton(I18N.get("LOBBY_POPUP_OK"))
            .show(childFragmentManager, null)
    }

    override fun areWaitingMessagesDisabled(): Boolean {
        return true
    }

    override fun onAlertButtonClicked(requestId: Int, buttonType: Int, args: Bundle?) {
        // Button type 0 counts as acceptance and any other type as refusal. The popups manager
        // still receives every click, including the terms one.
        if (ALERT_ID_TERMS_AND_CONDITIONS == requestId) {
            presenter!!.acceptTermsAndConditions(buttonType == 0)
        }
        loginPopupsManager.onLoginPopupButtonPressed(requestId, buttonType, args)
    }

    override fun close() {
        // The landing page state is read before reset; swapping the two lines would show the page
        // with the reset state.
        navigator.showLandingPage(middle.landingPageHelper.state)
        middle.landingPageHelper.reset()
    }

    override fun onBackButtonClicked() {
        // Back presses are ignored while progress is shown.
        if (!isProgressVisible) {
            super.onBackButtonClicked()
        }
    }

    override fun setProgressIndicator(active: Boolean) {
        // With no presenter nothing happens, and isProgressVisible keeps its old value too.
        presenter?.let {
            it.lockBackButton(active)
            isProgressVisible = active
        }
    }

    private var isProgressVisible = false

    /**
     * Argument keys shared by Builder.setupArgs and the reading code in createPresenter, onResume
     * and onPause. The after-login action key is written as a literal string instead.
     */
    companion object {
        const val START_MAIN_SCREEN = "startMainScreen"
        const val FIRE_MENU_ACTION = "fireMenuAction"
        const val SHOW_MY_ACCOUNT = "showMyAccount"
        const val GAME_KEY = "GAME"
        const val SHOW_CASHIER = "showDeposit"
        const val EXIT_ACTION_KEY = "exitAction"
        const val ANALYTICS_PARAMS = "analyticsParams"
        const val BLOCK_BACK_BUTTON = "blockBackButton"
        const val BLOCK_MENU = "blockMenu"
        const val SELECT_BOTTOM_NAVIGATION_ITEM = "selectBottomNavigationItem"
        /**
         * Request ids for alerts; only 1000 is matched in onAlertButtonClicked.
         */
        const val ALERT_ID_NAME_FAIL_VERIFICATION = 1001
        const val ALERT_ID_TERMS_AND_CONDITIONS = 1000
        const val FINGERPRINT_MODEL_KEY = "fingerprintModelKey"
    }

    override fun onResume() {
        super.onResume()
        // Only a MenuActivity host is affected. Together with onPause the menu stays blocked just
        // while this fragment is resumed.
        arguments?.let {
            if (it.getBoolean(BLOCK_MENU)) {
                (activity as? MenuActivity)?.disableMenu()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        arguments?.let {
            // Undoes the onResume block by letting the activity re-check its menu state.
            if (it.getBoolean(BLOCK_MENU)) {
                (activity as? MenuActivity)?.validateMenuState()
            }
        }
    }

    override fun showNameVerificationFailDialog() {
        Alert.builder()
            .requestId(ALERT_ID_NAME_FAIL_VERIFICATION)
            .title(I18N.get("LOBBY_LOGIN_NAME_VERIFICATION_FAIL_DIALOG_TITLE"))
            .message(I18N.get("LOBBY_LOGIN_NAME_VERIFICATION_FAIL_DIALOG_MESSAGE"))
            .positiveButton(I18N.get("LOBBY_POPUP_OK"))
            .show(childFragmentManager, null)
    }

    override fun showWebFingerprintLoginDialog() {
        // Reads the same after-login action argument that createPresenter puts on the user
        // service.
        FingerprintDialogs.showWebLoginDialog(
            childFragmentManager, arguments?.getParcelable<AfterLoginAction>("AFTER_LOGIN_ACTION")
        )
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Saved under the key createPresenter reads back; the popups manager writes its own state
        // into the same Bundle.
        outState.putParcelable(FINGERPRINT_MODEL_KEY, fingerprintHelper!!.model)
        loginPopupsManager.onSaveInstanceState(outState)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        (loginPopupsManager as LoginPopupsManagerImpl).fragmentManager = childFragmentManager
    }

    override fun showSetupFingerprintDialog() {
        FingerprintDialogs.showSetupDialog(childFragmentManager)
    }

    override fun showFingerprintEnabledDialog(enrollFailed: Boolean) {
        FingerprintDialogs.showFingerprintEnabledDialog(enrollFailed, childFragmentManager)
    }

    override fun onSetupDialogContinueClick() {
        fingerprintHelper!!.onSetupDialogContinueClick()
    }

    override fun dismissFingerprintDialog() {
        FingerprintDialogs.dismissDialog(childFragmentManager)
    }

    override fun onOfferFingerprintResult(result: OfferFingerprintResult) {
        fingerprintHelper!!.onOfferFingerprintResult(result)
    }

    override fun onStop() {
        // Releases the back-button lock when the fragment stops, whatever the progress state, if
        // the presenter supports locking.
        super.onStop()
        (presenter as? LockBackButtonInterface)?.lockBackButton(false)
    }


    /**
     * Fragment builder
     */
    @Suppress("UNCHECKED_CAST")
    abstract class Builder<F : BaseLoginFragment<*, *>> : HeaderFragment.Builder<F>() {
        /**
         * Each option defaults to null or false until its setter runs; every setter returns this
         * so calls can be chained.
         */
        private var afterLoginAction: AfterLoginAction? = null
        private var gameInfo: GameInfo? = null
        private var startMainScreen: Boolean = false
        private var showMyAccount: Boolean = false
        private var showCashier: Boolean = false
        private var exitAction: ActionType? = null
        private var menuItemId: String? = null
        private var blockBackButton = false
        private var blockMenu = false
        private var analyticsParams: Map<String, String>? = null
        private var selectBottomNavigationItem = false

        fun withGameInfo(gameInfo: GameInfo): Builder<F> {
            this.gameInfo = gameInfo
            return this
        }

        fun withMenuItem(menuItemId: String): Builder<F> {
            this.menuItemId = menuItemId
            return this
        }

        fun startMainScreen(): Builder<F> {
            startMainScreen = true
            return this
        }

        fun showMyAccount(): Builder<F> {
            showMyAccount = true
            return this
        }

        fun showCashier(): Builder<F> {
            showCashier = true
            return this
        }

        fun withExitAction(exitAction: ActionType?): Builder<F> {
            this.exitAction = exitAction
            return this
        }

        fun withAnalyticsParams(analyticsParams: Map<String, String>?): Builder<F> {
            this.analyticsParams = analyticsParams
            return this
        }

        fun withAfterLoginAction(afterLoginAction: AfterLoginAction?): Builder<F> {
            this.afterLoginAction = afterLoginAction
            return this
        }

        fun blockBackButton(): Builder<F> {
            this.blockBackButton = true
            return this
        }

        @Suppress("unused")
        fun blockMenu(): Builder<F> {
            this.blockMenu = true
            return this
        }

        fun withSelectBottomNavigationItem(selectBottomNavigationItem: Boolean): Builder<F> {
            this.selectBottomNavigationItem = selectBottomNavigationItem
            return this
        }

        /**
         * Every option is written, nulls included, so createPresenter reads defaults for anything
         * left unset.
         */
        override fun setupArgs(args: Bundle) {
            super.setupArgs(args)
            args.putParcelable("AFTER_LOGIN_ACTION", afterLoginAction)
            args.putParcelable(GAME_KEY, gameInfo)
            args.putString(FIRE_MENU_ACTION, menuItemId)
            args.putBoolean(SHOW_MY_ACCOUNT, showMyAccount)
            args.putBoolean(SHOW_CASHIER, showCashier)
            args.putBoolean(START_MAIN_SCREEN, startMainScreen)
            // Stored by name because a Bundle string is simpler than the enum; createPresenter
            // parses it with valueOf.
            args.putString(EXIT_ACTION_KEY, exitAction?.name)
            args.putBoolean(BLOCK_BACK_BUTTON, blockBackButton)
            args.putBoolean(BLOCK_MENU, blockMenu)
            args.putBoolean(SELECT_BOTTOM_NAVIGATION_ITEM, selectBottomNavigationItem)
            // Copied into a HashMap because the Bundle needs a Serializable and createPresenter
            // casts back to HashMap; nothing is written when the params are null.
            analyticsParams?.let {
                args.putSerializable(
                    ANALYTICS_PARAMS,
                    HashMap(it)
                )
            }
        }
    }
}
