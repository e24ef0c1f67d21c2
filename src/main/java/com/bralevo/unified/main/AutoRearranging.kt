package com.bralevo.unified.main

import com.bralevo.game.GameLayer
import com.bralevo.middle.model.Category
import com.bralevo.middle.model.config.lobby.OpenedCategorySection
import com.bralevo.middle.model.config.lobby.Section
import com.bralevo.unified.commons.model.LicenseeSettings
import com.bralevo.unified.commons.model.LobbyGameInfo

/**
 * Spreads the games over the main screen's opened categories so that no game shows twice: going
 * down the sections, a category keeps only the games no category above it showed. A category can
 * so end up with no games.
 */
class AutoRearranging(
    private val gameLayer: GameLayer,
    private val licenseeSettings: LicenseeSettings
) {

    /**
     * The rearranged games by category id; categories not in it show all their games.
     */
    private val rearrangedGames = HashMap<String, List<LobbyGameInfo>>()

    fun rearrangeGames(sections: List<Section>) {
        rearrangedGames.clear()
        if (licenseeSettings.isGamesAutoRearrangingDisabled) return
        val shownGameIds = HashSet<String>()
        for (section in sections) {
            if (section !is OpenedCategorySection) continue
            val category = gameLayer.getCategory(section.categoryId) ?: continue
            // A category named twice keeps what it got the first time.
            if (rearrangedGames.containsKey(category.id)) continue
            val games = gameLayer.getLobbyGames(category).filter { it.id !in shownGameIds }
            games.forEach { shownGameIds.add(it.id) }
            rearrangedGames[category.id] = games
        }
    }

    fun getCategoryGames(category: Category): List<LobbyGameInfo> =
        rearrangedGames[category.id] ?: gameLayer.getLobbyGames(category)
}
