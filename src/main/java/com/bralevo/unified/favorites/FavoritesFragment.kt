/*
 * Shows the player's favourite games on the shared games-with-explanation screen, with its title
 * and explanation taken from localization keys. Its presenter is the shared one, with the game
 * layer's favorites flow as the game source.
 */
package com.bralevo.unified.favorites

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.bralevo.middle.model.config.lobby.LobbyCommonStyles
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.commons.model.LobbyGameInfo
import com.bralevo.unified.games.GamesWithExplanationContract
import com.bralevo.unified.games.GamesWithExplanationFragment
import com.bralevo.unified.games.GamesWithExplanationPresenter
import kotlinx.coroutines.flow.Flow

/**
 * The player's favourite games; a game is added or removed with the star of its tile.
 */
class FavoritesFragment : GamesWithExplanationFragment() {

    override val title: String
        get() = I18N.get("LOBBY_MY_GAMES_FAVORITES_TAB")

    override val explanationKey: String
        get() = "LOBBY_MY_GAMES_NO_FAVORITES"

    override val configType: String
        get() = LobbyCommonStyles.CONFIG_FAVORITES_PAGE

    override val screenName: String?
        get() = "favorites"

    override fun createPresenter(savedInstanceState: Bundle?): GamesWithExplanationContract.Presenter =
        object : GamesWithExplanationPresenter(this, navigator, middle, "favorites", lifecycleScope) {
            // The list is whatever gameLayer.favorites emits, so the screen follows each change of
            // that flow.
            override val gamesSource: Flow<List<LobbyGameInfo>>
                get() = gameLayer.favorites
        }
}
