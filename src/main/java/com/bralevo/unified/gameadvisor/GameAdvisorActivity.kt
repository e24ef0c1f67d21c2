/*
 * Hosts GameAdvisorFragment as a screen that returns a result, turning the advisor's navigation
 * requests into a result for the caller instead of opening screens itself. In onCreate the
 * caller's EXTRA_TEMPLATE bundle is copied into a default cancelled result, so a plain finish
 * hands the template back. A chosen game replaces that result with RESULT_OK and a
 * LaunchGameParams under "gameParamsResult" through finishWithNewGame. Navigator methods with
 * empty bodies do nothing here, and while the screen is started a user state flow closes it in
 * real mode once the user is logged out.
 */
package com.bralevo.unified.gameadvisor

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.annotation.IdRes
import androidx.core.app.ActivityCompat
import androidx.lifecycle.lifecycleScope
import com.bralevo.middle.lobby.model.promotions.PromotionItem
import com.bralevo.middle.userservice.AfterLoginAction
import com.bralevo.unified.BaseActivity
import com.bralevo.unified.R
import com.bralevo.unified.commons.GamesLobbyInterface
import com.bralevo.unified.commons.analytics.Events
import com.bralevo.unified.commons.dialogs.AlertDialogConstants
import com.bralevo.unified.commons.game.LaunchGameParams
import com.bralevo.unified.commons.model.GameInfo
import com.bralevo.unified.commons.model.LobbyGameInfo
import com.bralevo.unified.gamedetails.GameDetailsActivity
import com.bralevo.unified.ingamelobby.InGameLobbyActivity
import com.bralevo.unified.main.openedcategory.gametile.IGameItemView
import com.bralevo.unified.multiple.MultipleGamesPlatform
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

class GameAdvisorActivity : BaseActivity(), GameAdvisorContract.Navigator {

    companion object {
        const val FM_TAG_GAME_ADVISOR = "GameAdvisorFragment"
        /**
         * Template key read in onCreate into closeOnReturn; goToLobby always writes it as true in
         * the returned extras.
         */
        const val KEY_GA_CLOSE_ON_RETURN = "ga_close_on_return"
    }

    /**
     * Taken from the template's REAL_MODE flag and read only by the user state collector in
     * onStart.
     */
    private var isRealMode = false
    /**
     * The template value always overwrites this default in onCreate, and a missing key reads as
     * false; the result is passed to the fragment on first creation.
     */
    private var closeOnReturn = true

    private var lobby: GamesLobbyInterface? = null

    private var userStateJob: Job? = null

    /**
     * A successful game details result that carries data becomes this screen's own result
     * unchanged, so the chosen game reaches the caller. A cancelled details screen, or one without
     * data, leaves the advisor open.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // request code used when opening the game details screen
            InGameLobbyActivity.REQUEST_CODE_GAME_DETAILS -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    setResult(resultCode, data)
                    ActivityCompat.finishAfterTransition(this)
                }
            }

            else -> {
                super.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    override fun openExternalApp(packageName: String) {}

    override fun launchApp(checkMaintenancePage: Boolean) = super<BaseActivity>.launchApp(checkMaintenancePage)

    override fun showSearch(searchText: String?) {}

    override fun showLogin(selectBottomNavigationItem: Boolean) {}

    @IdRes
    override fun getFragmentContainerId(): Int =
        R.id.content_layout

    @IdRes
    override fun getPopupFragmentContainerId(): Int =
        R.id.popup_content_layout

    override fun runGame(gameParams: LaunchGameParams) {
        // Games started from the advisor list are always returned in real mode, whatever the
        // incoming params said.
        gameParams.isRealMode = true
        finishWithNewGame(gameParams)
    }

    /**
     * Single exit for a chosen game: the caller reads LaunchGameParams from the "gameParamsResult"
     * extra, and this result replaces the template result set in onCreate.
     */
    private fun finishWithNewGame(gameParams: LaunchGameParams) {
        val intent = Intent()
        intent.putExtra("gameParamsResult", gameParams)
        setResult(Activity.RESULT_OK, intent)
        ActivityCompat.finishAfterTransition(this)
    }

    override fun handlePromotionClick(item: PromotionItem) {}

    override fun showStandardLogin(afterLoginAction: AfterLoginAction?, selectBottomNavigationItem: Boolean) {}

    override fun showMenu() {}

    override fun showDeposit() {}

    override fun goToMainScreen() {
        ActivityCompat.finishAfterTransition(this)
    }

    override fun showGameDetails(gameInfo: LobbyGameInfo, view: IGameItemView?, gameSource: String) {
        startActivityForResult(
            GameDetailsActivity.createStartingIntent(this, gameInfo, gameSource),
            1000
        )
    }

    /**
     * Packs the game into a Bundle under the same "gameParamsResult" key that onAlertButtonClicked
     * reads when the positive button is pressed. A null gameId becomes an empty id, and
     * analyticsParams are set only when given. Nothing is shown when lobby is null.
     */
    fun showLaunchGameConfirmationMessage(gameId: String?, analyticsParams: Map<String, String>?, isRealMode: Boolean) {
        val arguments = Bundle().apply {
            val launchGameParams: LaunchGameParams = LaunchGameParams(gameId ?: "").apply {
                this.isRealMode = isRealMode
                analyticsParams?.let { this.analyticsParams = it }
            }
            putParcelable("gameParamsResult", launchGameParams)
        }
        lobby?.commonDialogs?.showLaunchGameConfirmationMessage(
            this,
            arguments
        )
    }

    override fun showRegistration(gameInfo: GameInfo?) { }

    override fun showSuccessfulRegistrationMessage() { }

    override fun navigateToForceUpdateScreen() {
        startForceUpdateScreen()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        lobby = MultipleGamesPlatform.lobby

        // The template extra is required, since the !! throws if it is absent. Its extras become
        // the default result, so leaving the screen without a choice returns them to the caller.
        val result = Intent()
        val template = intent.getBundleExtra(Intent.EXTRA_TEMPLATE)!!
        result.putExtras(template)
        isRealMode = template.getBoolean("REAL_MODE")
        closeOnReturn = template.getBoolean(KEY_GA_CLOSE_ON_RETURN)

        // 0 equals Activity.RESULT_CANCELED, so this stays the result unless a later setResult
        // replaces it.
        setResult(0, result)
        setContentView(R.layout.activity_game_advisor)
        // After recreation the fragment manager restores the existing fragment, so the fragment is
        // only added on a fresh start; EXTRA_SUBJECT must be present then, or the !! throws.
        if (savedInstanceState == null) {
            val contextName = intent.getStringExtra(Intent.EXTRA_SUBJECT)
            supportFragmentManager.beginTransaction()
                .replace(
                    getFragmentContainerId(),
                    GameAdvisorFragment.newInstance(contextName!!, closeOnReturn),
                    FM_TAG_GAME_ADVISOR
                )
                .commit()
        }
    }

    override fun goToLobby() {
        val result = Intent()
        val intent =  this.intent
        result.putExtras(intent.getBundleExtra(Intent.EXTRA_TEMPLATE)!!)
        // Unlike the default result from onCreate, this one always carries the close flag as true,
        // whatever the incoming template held.
        result.putExtra(KEY_GA_CLOSE_ON_RETURN, true)
        setResult(Activity.RESULT_CANCELED, result)
        ActivityCompat.finishAfterTransition(this)
    }

    override fun closeCurrentScreen() {
        // The EXTRA_SUBJECT value fills the {gameId} placeholder of the close event; the caller
        // then receives the default cancelled result set in onCreate.
        val subject = intent.getStringExtra(Intent.EXTRA_SUBJECT)
        middleLayer.analytics.sendEvent(
            Events.just("close_game_adviser")
                .withPlaceholder("{gameId}", subject)
        )
        ActivityCompat.finishAfterTransition(this)
    }

    override fun enqueueClosingCurrentScreen() {
        ActivityCompat.finishAfterTransition(this)
    }

    override fun onAlertButtonClicked(requestId: Int, button: Int, args: Bundle?) {
        super.onAlertButtonClicked(requestId, button, args)
        // confirmation dialog that carries the game to launch
        if (requestId == AlertDialogConstants.ALERT_ID_MULTIPLE_GAME_LAUNCH_GAME_CONFIRMATION && button == AlertDialogConstants.BUTTON_POSITIVE_ID) {
            // The !! throws if the dialog hands back no args or no params under the key.
            finishWithNewGame(args?.getParcelable<LaunchGameParams>("gameParamsResult")!!)
        }
        // This is checked separately from the launch confirmation, so any button on the advisor
        // error dialog closes the screen and sends the close analytics event.
        if (requestId == AlertDialogConstants.ALERT_ID_GAME_ADVISER_ERROR) {
            closeCurrentScreen()
        }
    }

    override fun onStart() {
        super.onStart()
        // onStart can run many times while lifecycleScope lives until destroy, so the previous
        // collector is cancelled to keep just one running.
        userStateJob?.cancel()
        // In real mode, any emitted state that is not logged in finishes the activity at once; in
        // demo mode the collected states change nothing.
        userStateJob = middleLayer.userService.userStateFlow
            .flowOn(Dispatchers.IO)
            .onEach { if (isRealMode && !it.isLoggedIn) finish() }
            .onCompletion {
            }
            // errors of the user state flow are ignored
            .catch { }
            .launchIn(lifecycleScope)
    }


    override fun onReconnectionDialogClose() {
        ActivityCompat.finishAfterTransition(this)
    }

    override fun runGameForDemo(gameInfo: GameInfo, options: Bundle?, analyticsParams: Map<String, String>?) {
        // Demo launches return only the game id, with real mode off, through the same result path
        // used for real launches.
        val params = LaunchGameParams(gameInfo.id)
        params.isRealMode = false
        finishWithNewGame(params)
    }
}
