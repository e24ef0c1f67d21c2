/*
 * Declares the view, navigator and presenter interfaces for a screen that lists games for removal.
 * The presenter takes user events such as selection changes, delete and approve clicks, and
 * Wi-Fi-only and game-limit changes. The view answers by showing games or an empty state,
 * progress, limits and an approval dialog that receives a list of games.
 */
package com.bralevo.unified.gamemanagement.manual

import com.bralevo.unified.common.GoToMainNavigator
import com.bralevo.unified.common.PresenterWithGameItem
import com.bralevo.unified.commons.model.LobbyGameInfo
import com.bralevo.unified.gamemanagement.BaseGameManagementView

interface GameManagementManualContract {

    interface View : BaseGameManagementView {
        fun showGames(games: MutableList<LobbyGameInfo>)

        fun showNoGames()

        fun hideProgress()

        fun showProgress()

        fun setWifiOnly(wifiOnly: Boolean)

        /**
         * Passes the allowed range together with the current limit.
         */
        fun setLimit(minLimit: Int, maxLimit: Int, gameLimit: Int)

        fun showApproveDialog(games: MutableList<LobbyGameInfo>)

        fun scrollContentUp()
    }

    interface Navigator : GoToMainNavigator

    interface Presenter : PresenterWithGameItem {
        fun onCancelClicked()
        fun approveRemoveGamesClicked(games: List<LobbyGameInfo>)

        fun deleteGamesClicked(games: List<LobbyGameInfo>)

        fun gamesSelectionChanged(selection: List<LobbyGameInfo>)

        fun onWifiOnlyChanged(wifiOnly: Boolean)

        fun onGameLimitChanged(gameLimit: Int)
    }
}
