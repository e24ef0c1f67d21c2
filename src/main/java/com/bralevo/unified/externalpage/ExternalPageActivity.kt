/*
 * Hosts one ExternalPageFragment built from the starting intent's extras and acts as its
 * navigator. Requests to run a game are not handled here: they go back to the calling activity
 * through setResult, and the activity then finishes. Further URLs are added as new fragments on
 * top, and browser links go to another app. Navigation calls that have no meaning on this screen
 * either close it or do nothing.
 */
package com.bralevo.unified.externalpage

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.core.app.ActivityCompat
import com.bralevo.middle.userservice.AfterLoginAction
import com.bralevo.unified.BaseActivity
import com.bralevo.unified.R
import com.bralevo.unified.commons.game.LaunchGameParams
import com.bralevo.unified.commons.model.GameInfo
import com.bralevo.unified.commons.webkit.ExternalPageParams

/**
 * Hosts one external page opened by the lobby (UnifiedLobby.openUrl and the like) from the
 * intent's extras. A game the page asks for goes back to the caller as the result.
 */
class ExternalPageActivity : BaseActivity(), ExternalPageContract.Navigator {

    override fun getFragmentContainerId() = R.id.content_layout

    override fun getPopupFragmentContainerId() = R.id.popup_content_layout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_external_page)
        // Only on first creation; after recreation the fragment manager restores the page, and
        // replacing it again would reload it.
        if (savedInstanceState == null) {
            replaceFragment(pageFromIntent(intent))
        }
    }

    private fun pageFromIntent(intent: Intent): ExternalPageFragment {
        // Missing extras read as an empty Bundle, so every flag defaults to false and the URL to
        // "".
        val extras = intent.extras ?: Bundle()
        // A url id (cashier, account, help...) is resolved again by the page, so it comes first.
        val url = extras.getString(EXTRA_URL_ID) ?: extras.getString(EXTRA_URL) ?: ""
        return ExternalPageFragment.builderWithBack()
            .withTitle(extras.getString(Intent.EXTRA_TITLE))
            .withUrl(url)
            .withParameters(extras.getBundle(EXTRA_QUERY_PARAMS))
            .noDepositButton(extras.getBoolean(EXTRA_NO_DEPOSIT, false))
            .noNavigation(extras.getBoolean(EXTRA_NO_NAVIGATION, false))
            .openNewWindowUrlsInExternalBrowser(extras.getBoolean(EXTRA_NEW_WINDOW_IN_BROWSER, false))
            .apply {
                // noHeader and noSubHeader are called only when their flags are set, otherwise the
                // builder's defaults hold.
                if (extras.getBoolean(EXTRA_HIDE_HEADER, false)) noHeader()
                if (extras.getBoolean(EXTRA_HIDE_SUBHEADER, false)) noSubHeader()
            }
            .build()
    }

    override fun runGameWithParams(gameParams: LaunchGameParams) {
        // The result has to be set before finishing so that the caller receives it.
        setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_GAME_PARAMS_RESULT, gameParams))
        closeCurrentScreen()
    }

    override fun runGameWithLastLaunchGameParams(skipBrokenGameCheck: Boolean?) {
        // A null skipBrokenGameCheck is sent as false; this extra, not EXTRA_GAME_PARAMS_RESULT,
        // tells the caller to rerun the last game.
        setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_RUN_LAST_GAME, skipBrokenGameCheck ?: false))
        closeCurrentScreen()
    }

    override fun openUrl(pageParams: ExternalPageParams, noHeader: Boolean) {
        // With noHeader the params are copied with hideHeader = true and everything else
        // unchanged.
        addFragment(ExternalPageFragment.forParams(if (noHeader) pageParams.copy(hideHeader = true) else pageParams), true)
    }

    override fun openUrlInBrowser(url: String) {
        // With no app to handle ACTION_VIEW for the URL, startActivity throws
        // ActivityNotFoundException.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    override fun showLogin(selectBottomNavigationItem: Boolean) {
        middleLayer.lobby.openLogin(this, REQUEST_LOGIN, null)
    }

    override fun showDeposit() {
        // Opened with noDeposit = true so the deposit page does not show a deposit button of its
        // own.
        middleLayer.lobby.openUrl(this, ExternalPageParams(com.bralevo.unified.commons.UrlType.DEPOSIT.id, noDeposit = true))
    }

    override fun showMenu() {
    }

    override fun showRegistration(gameInfo: GameInfo?) = addRegistrationPage(gameInfo)

    override fun goToMainScreen() {
        closeCurrentScreen()
    }

    override fun showStandardLogin(afterLoginAction: AfterLoginAction?, selectBottomNavigationItem: Boolean) {
        showLogin(selectBottomNavigationItem)
    }

    override fun enqueueClosingCurrentScreen() {
        closeCurrentScreen()
    }

    override fun showSuccessfulRegistrationMessage() {
    }

    override fun showSearch(searchText: String?) {
    }

    override fun closeCurrentScreen() {
        // Plays the exit transition, if there is one, before finishing.
        ActivityCompat.finishAfterTransition(this)
    }

    override fun onReconnectionDialogClose() {
        closeCurrentScreen()
    }

    companion object {
        const val EXTRA_URL = "com.bralevo.unified.url"
        const val EXTRA_URL_ID = "com.bralevo.unified.url_id"
        const val EXTRA_QUERY_PARAMS = "com.bralevo.unified.query.params"
        const val EXTRA_HIDE_HEADER = "com.bralevo.unified.hideHeader"
        const val EXTRA_HIDE_SUBHEADER = "com.bralevo.unified.hideSubheader"
        const val EXTRA_NO_NAVIGATION = "com.bralevo.unified.noNavigation"
        const val EXTRA_NO_DEPOSIT = "com.bralevo.unified.noDeposit"
        const val EXTRA_NEW_WINDOW_IN_BROWSER = "com.bralevo.unified.openNewWindowUrlsInExternalBrowser"
        const val EXTRA_GAME_PARAMS_RESULT = "gameParamsResult"
        const val EXTRA_RUN_LAST_GAME = "runLastLaunchGame"
        /**
         * The request code under which the login screen's result comes back.
         */
        const val REQUEST_LOGIN = 258
    }
}
