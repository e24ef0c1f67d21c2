/*
 * A my games tab that reuses the shared games-with-explanation presenter and replaces only its
 * games source. The title, explanation key, config type and screen name feed the base fragment.
 */
package com.bralevo.unified.readytoplay

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.bralevo.middle.model.config.lobby.LobbyCommonStyles
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.commons.model.LobbyGameInfo
import com.bralevo.unified.games.GamesWithExplanationContract
import com.bralevo.unified.games.GamesWithExplanationFragment
import com.bralevo.unified.games.GamesWithExplanationPresenter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart

/**
 * The games downloaded and ready to play; the list is read again whenever a download ends.
 */
class ReadyToPlayFragment : GamesWithExplanationFragment() {

    override val title: String
        get() = I18N.get("LOBBY_MY_GAMES_READY_TO_PLAY_TAB")

    /**
     * A key, not text. Unlike title, it is not passed through I18N here.
     */
    override val explanationKey: String
        get() = "LOBBY_MY_GAMES_NO_READY_TO_PLAY"

    override val configType: String
        get() = LobbyCommonStyles.CONFIG_MY_GAMES_PAGE

    override val screenName: String?
        get() = "ready_to_play"

    override fun createPresenter(savedInstanceState: Bundle?): GamesWithExplanationContract.Presenter =
        object : GamesWithExplanationPresenter(this, navigator, middle, "ready_to_play", lifecycleScope) {
            // Each download event is mapped to Unit, so only its timing counts. onStart emits once
            // on collection, so the list shows before any download ends. The list is read again
            // from gameManagement on every emission.
            override val gamesSource: Flow<List<LobbyGameInfo>>
                get() = gameLayer.gameDownloadedFlow
                    .map { Unit }
                    .onStart { emit(Unit) }
                    .map { gameLayer.gameManagement.readyToPlayGames }
        }
}
