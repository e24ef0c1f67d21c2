/*
 * Keeps a bingo lobby's tabs and games consistent. setData first stores the games, dropping those
 * with zero time left and tagging each with an icon id. It then keeps only tabs that some game
 * belongs to; this order matters because filterTabs reads listOfGames. The selection lives in the
 * defaultSelectedTab flags of the tab objects themselves, so the tabs setter decides whether to
 * carry the old selection over or select the first tab.
 */
package com.bralevo.unified.bingo

import com.bralevo.middle.bingolobby.BingoGameDomain
import com.bralevo.middle.bingolobby.BingoTabModel

class BingoData(val bingoGameTypeIcons: Map<String, List<String>>) {

    var tabs: List<BingoTabModel> = emptyList()
        set(value) {
            // Read before field is replaced, since getSelectedTab would otherwise look at the new
            // list.
            val previouslySelectedTab = getSelectedTab()
            val defaultSelectedTabIsNeeded = value.none { it.defaultSelectedTab == true }
            // The old selection is kept when the new list still has its id and either contains it
            // or has no preselected tab; otherwise the new list's own flags stand.
            val newTabsContainPreviouslySelectedTabOrItIsNotNeeded = tabs.isNotEmpty() && value.any { it.id == previouslySelectedTab?.id } && (value.contains(previouslySelectedTab) || defaultSelectedTabIsNeeded)

            field = value

            // E.g. old tabs 1 (selected) and 2, new tabs 1, 2, 3 with none flagged: id 1 is
            // present and a default is needed, so tab 1 is selected again.
            if (newTabsContainPreviouslySelectedTabOrItIsNotNeeded && previouslySelectedTab != null) {
                selectTab(previouslySelectedTab.id)
            } else if (defaultSelectedTabIsNeeded && value.isNotEmpty()) {
                selectTab(value[0].id)
            }
        }

    var listOfGames: List<BingoGameDomain> = arrayListOf()
        set(value) {
            // Only exactly 0 is dropped; negative times remain.
            field = value.filter { it.timeRemaining != 0L }.toMutableList()
            // Writes the icon into the game objects passed in, not into copies.
            field.forEach { it.gameTypeIcon = findRelatedIcon(it.gameType) }
        }

    /**
     * Returns the key of the first entry, in map iteration order, whose list holds needle, e.g.
     * {"a": ["x", "y"]} with "y" gives "a"; returns "" when none matches.
     */
    fun findRelatedIcon(needle: String): String =
        bingoGameTypeIcons.firstNotNullOfOrNull { (id, gameTypes) -> if (needle in gameTypes) id else null }
            ?: ""

    fun selectTab(selectedCategoryId: Int) {
        // Clears the flag on every other tab, so at most one tab stays selected when the id
        // matches.
        tabs.forEach { it.defaultSelectedTab = selectedCategoryId == it.id }
    }

    fun getSelectedTab(): BingoTabModel? {
        return tabs.find { it.defaultSelectedTab == true }
    }

    fun getDelayTimeInMilliseconds(gameId: String): Long {
        // 0 when no game has this id.
        return listOfGames.find { it.gameId == gameId }?.timeRemaining ?: 0
    }

    fun getFilteredGames(): List<BingoGameDomain> {
        return listOfGames
            .filter { getSelectedTab()?.id?.let { categoryId -> it.tabs.contains(categoryId) } ?: true }
            .sortedBy { it.timeRemaining }
    }

    fun getGame(id: String): BingoGameDomain? {
        return listOfGames.find { it.gameId == id }
    }

    fun removeExpiredGames(vararg ids: String) {
        listOfGames = listOfGames.filterNot { it.gameId in ids }.toMutableList()
        // Refilters the current tabs, so a tab dropped earlier cannot come back here.
        filterTabs(tabs)
    }

    fun filterTabs(newTabs: List<BingoTabModel>) {
        tabs = newTabs.filter { tab ->
            listOfGames.any { game -> game.tabs.contains(tab.id) }
        }
    }

    fun setData(newTabs: List<BingoTabModel>, newListOfGames: List<BingoGameDomain>) {
        listOfGames = newListOfGames
        filterTabs(newTabs)
    }
}
