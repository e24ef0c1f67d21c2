/*
 * Shows a lobby over a running game and reports back to the caller which game to launch next, if
 * any. onCreate first sets a cancelled result, reads the required current game id and adds
 * InGameLobbyFragment once. The fragment's presenter then calls the navigator methods here.
 * runGame and runGameForDemo send an analytics event and finish with a LaunchGameParams result.
 * showGameDetails opens GameDetailsActivity for a result, and an OK result from it is passed on
 * unchanged as this activity's own result.
 */
package com.bralevo.unified.ingamelobby

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.annotation.IdRes
import androidx.core.app.ActivityCompat
import com.bralevo.middle.lobby.model.promotions.PromotionItem
import com.bralevo.middle.userservice.AfterLoginAction
import com.bralevo.nativeclient.analytics.GameAnalytics
import com.bralevo.unified.BaseActivity
import com.bralevo.unified.R
import com.bralevo.unified.commons.analytics.Events
import com.bralevo.unified.commons.game.LaunchGameParams
import com.bralevo.unified.commons.model.GameInfo
import com.bralevo.unified.commons.model.LobbyGameInfo
import com.bralevo.unified.gamedetails.GameDetailsActivity
import com.bralevo.unified.main.openedcategory.gametile.IGameItemView

class InGameLobbyActivity : BaseActivity(), InGameLobbyContract.Navigator {
    companion object {
        /**
         * Extra key for the id of the game the lobby was opened from. It fills the {gameId}
         * placeholder of every analytics event here and is passed on to the fragment.
         */
        const val CURRENT_GAME_ID = "currentGameId"
        /**
         * Matches the GameDetailsActivity result in onActivityResult.
         */
        const val REQUEST_CODE_GAME_DETAILS = 1000
        const val TAG_IN_GAME_LOBBY = "InGameLobby"

        /**
         * The id may be null here, but onCreate reads it with !!, so a missing id throws when the
         * activity is created.
         */
        fun inGameLobbyIntent(context: Context?, currentGameId: String?) =
            Intent(context, InGameLobbyActivity::class.java).apply {
                putExtra(CURRENT_GAME_ID, currentGameId)
            }
    }

    override fun goToMainScreen() {
        ActivityCompat.finishAfterTransition(this)
    }

    /**
     * Delegates explicitly to BaseActivity's implementation.
     */
    override fun launchApp(checkMaintenancePage: Boolean) = super<BaseActivity>.launchApp(checkMaintenancePage)

    /**
     * No result is set, so the caller gets the RESULT_CANCELED set in onCreate.
     */
    override fun closeCurrentScreen() {
        ActivityCompat.finishAfterTransition(this)
        GameAnalytics.instance.tracker.sendEvent(
            Events.just("close_right_menu")
                .withPlaceholder(
                    "{gameId}",
                    intent.getStringExtra(CURRENT_GAME_ID)
                )
        )
    }

    override fun enqueueClosingCurrentScreen() {
        ActivityCompat.finishAfterTransition(this)
    }

    override fun handlePromotionClick(promotionItem: PromotionItem) {
    }

    override fun navigateToForceUpdateScreen() {
        startForceUpdateScreen()
    }

    override fun onReconnectionDialogClose() {
        ActivityCompat.finishAfterTransition(this)
    }

    override fun openExternalApp(packageName: String) {
    }

    /**
     * Launches the chosen game in real mode. The event carries the lobby's origin game id, not the
     * id of the clicked game.
     */
    override fun runGame(params: LaunchGameParams) {
        GameAnalytics.instance.tracker.sendEvent(
            Events.just("in_game_lobby_game_click")
                .withPlaceholder(
                    "{gameId}",
                    intent.getStringExtra(CURRENT_GAME_ID)
                )
        )
        finishWithNewGame(params.gameId(), true)
    }

    /**
     * Same as runGame but with isRealMode false. options and analyticsParams are not used.
     */
    override fun runGameForDemo(gameInfo: GameInfo, options: Bundle?, analyticsParams: Map<String, String>?) {
        GameAnalytics.instance.tracker.sendEvent(
            Events.just("in_game_lobby_game_click")
                .withPlaceholder(
                    "{gameId}",
                    intent.getStringExtra(CURRENT_GAME_ID)
                )
        )
        finishWithNewGame(gameInfo.id, false)
    }

    override fun showDeposit() {
    }

    override fun showGameDetails(gameInfo: LobbyGameInfo, view: IGameItemView?, gameSource: String) {
        GameAnalytics.instance.tracker.sendEvent(
            Events.just("in_game_lobby_game_click")
                .withPlaceholder(
                    "{gameId}",
                    intent.getStringExtra(CURRENT_GAME_ID)
                )
        )
        // The outcome comes back through onActivityResult with REQUEST_CODE_GAME_DETAILS.
        startActivityForResult(
            GameDetailsActivity.createStartingIntent(this, gameInfo, gameSource),
            REQUEST_CODE_GAME_DETAILS
        )
    }

    override fun showLogin(selectBottomNavigationItem: Boolean) {
    }


    override fun showStandardLogin(
        afterLoginAction: AfterLoginAction?,
        selectBottomNavigationItem: Boolean
    ) {
    }

    override fun showMenu() {
    }

    override fun showRegistration(gameInfo: GameInfo?) {
    }

    override fun showSearch(searchText: String?) {
    }

    override fun showSuccessfulRegistrationMessage() {
    }

    @IdRes
    override fun getFragmentContainerId() = R.id.content_layout
    @IdRes
    override fun getPopupFragmentContainerId() = R.id.popup_content_layout

    /**
     * A details result is forwarded only when it is RESULT_OK with data; a cancelled details
     * screen leaves the lobby open. Other request codes go to super.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            REQUEST_CODE_GAME_DETAILS -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    setResult(resultCode, data)
                    ActivityCompat.finishAfterTransition(this)
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * gameId!! throws if the id is null. Example: runGameForDemo with id "g1" finishes with
     * RESULT_OK and LaunchGameParams("g1") with isRealMode false under "gameParamsResult".
     */
    fun finishWithNewGame(gameId: String?, isRealMode: Boolean) {
        val resultIntent = Intent()
        val launchGameParams = LaunchGameParams(gameId!!).apply {
            this.isRealMode = isRealMode
        }
        resultIntent.putExtra("gameParamsResult", launchGameParams)
        setResult(Activity.RESULT_OK, resultIntent)
        ActivityCompat.finishAfterTransition(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Default outcome for back press or any close that sets no result. A later setResult
        // replaces it.
        setResult(Activity.RESULT_CANCELED, Intent())

        setContentView(R.layout.activity_ingame_lobby)

        val currentGameId: String = intent.getStringExtra(CURRENT_GAME_ID)!!

        // On recreation the fragment manager restores the existing fragment, so adding it again
        // would create a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.content_layout,
                    InGameLobbyFragment.newInstance(currentGameId),
                    TAG_IN_GAME_LOBBY
                )
                .commit()
        }
    }

}
