/*
 * Builds the lobby's filter and sorting choices from config and saved settings, then filters,
 * sorts and groups lobby games with them. getFilters picks the source by filter mode: sort-filter
 * categories as one section, or the configured filter sections. getFilterSection keeps only rules
 * that match lobby games and restores each rule's selection from settings. getFilteredGames keeps
 * games that pass every section, then sorts them by the first enabled sorting. apply saves a new
 * selection, recomputes the list off the main thread, emits it to GameListInteractor and sends an
 * analytics event.
 */
package com.bralevo.unified.main.gamelist

import com.bralevo.middle.IMiddleLayer
import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.model.config.FiltersConfig
import com.bralevo.middle.model.config.filters.FilterData
import com.bralevo.middle.model.config.filters.FilterMode
import com.bralevo.middle.model.config.filters.FilterSection
import com.bralevo.middle.model.config.lobby.ContentRule
import com.bralevo.middle.recentlyplayed.RecentlyPlayed
import com.bralevo.unified.commons.analytics.Events
import com.bralevo.unified.commons.model.LobbyGameInfo
import com.bralevo.unified.commons.model.OrderedJSONObject
import com.bralevo.unified.main.gamelist.sort.Sorting
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object ContentManaging {
    /**
     * The "all" rule never counts as an active selection in getFilteredGames or
     * isAnyFilterSelected, and it stays listed even when it matches no game.
     */
    const val FILTER_KEY_ALL = "all"

    fun apply(middleLayer: IMiddleLayer, uiScope: CoroutineScope, filtersMap: Map<String, Map<ContentRule, Boolean>>) {
        val filterState = HashMap<String, Boolean>()
        filtersMap.forEach { section ->
            section.value.forEach {
                // The key is the rule id followed by the section name, so rule "slots" in section
                // "type" becomes "slotstype"; getFilterSection reads the state back with the same
                // concatenation, so both must change together.
                filterState[it.key.id + section.key] = it.value
            }
        }
        // Saved before the refresh is launched, because getFilteredGames reads the selection back
        // from settings rather than from filtersMap.
        middleLayer.settings.mainScreenFiltersState = filterState

        uiScope.launch {
            try {
                withContext(Dispatchers.IO + Job()) {
                    val gamesByFilter: List<LobbyGameInfo> = getFilteredGames(middleLayer)
                    // An empty result is emitted too, so filters that match no game empty the list.
                    GameListInteractor.gamesContentStateFlow.emit(gamesByFilter)
                }
            } catch (e: Throwable) {
                // failures of the background refresh are not propagated
                if (e is CancellationException) {
                    // Cancellation is rethrown so the coroutine still cancels; every other
                    // throwable is dropped here.
                    throw CancellationException("Cancellation of " + Thread.currentThread().stackTrace[2].className, e)
                }
            }
        }

        // Collects the ids of the selected rules across all sections as a comma-separated list for
        // the analytics placeholder.
        val filtersStr = StringBuilder()
        val rules = filtersMap.values
        rules.forEach {
                it.filterValues { it }
                    .keys.forEach {
                        filtersStr.append(it.id).append(", ")
                    }
        }
        // Drops the trailing ", ", so "a, b, " becomes "a, b"; an empty selection leaves an empty
        // string.
        filtersStr.setLength(if (filtersStr.length > 2) filtersStr.length - 2 else 0)

        rules.forEach {
            val allList = it.filterValues { it }
            allList.keys.joinToString(", ")

        }

        middleLayer.analytics.sendEvent(
            Events.just("filters_applied")
                .withPlaceholder("{filter}", filtersStr.toString())
        )
    }

    /**
     * Keeps the input order and tags every returned game with filterId.
     */
    fun List<LobbyGameInfo>.applyFilterIdToGame(
        filterId: String
    ): List<LobbyGameInfo> {
        val result = ArrayList<LobbyGameInfo>(size)
        for (game in this) {
            // games already tagged with a filter are copied so the shared instance keeps its tag
            val localGameCopy = if (game.filterId.isNotBlank()) game.copy() else game
            localGameCopy.filterId = filterId
            // The jackpot ids are carried over from the source game onto the copy.
            localGameCopy.jackpotIds = game.jackpotIds
            result.add(localGameCopy)
        }
        return result
    }

    fun filterByFilters(
        enabledFiltersInUi: Set<ContentRule>?,
        sectionType: String?,
        filtersContent: List<FilterData>,
        game: LobbyGameInfo
    ): Boolean {
        // A null or empty selection restricts nothing, so the game passes.
        if (!enabledFiltersInUi.isNullOrEmpty()) {
            // Counts the enabled rules whose FilterData lists the game's id; a rule with no
            // FilterData counts as not matching.
            val containFiltersCount = enabledFiltersInUi.count {
                val gameIds = filtersContent.firstOrNull { filterData -> filterData.filterId == it.id }?.gameIds
                val isContains = gameIds?.contains(game.id) == true
                isContains
            }
            // "list" sections need every enabled filter to match, others need at least one
            if (sectionType == "list") {
                // With two enabled rules and the game listed under one, the count is 1, so a
                // "list" section rejects it and any other section accepts it.
                return (containFiltersCount == enabledFiltersInUi.size)
            } else {
                return (containFiltersCount > 0)
            }
        }
        return true
    }

    fun getDialogFilters(middleLayer: IMiddleLayer): Map<String, Map<ContentRule, Boolean>> {
        return getFilterRules(middleLayer)
    }

    /**
     * Sections left with no rule after getFilterSection are omitted; with no filter rules in
     * config the result is empty.
     */
    fun getFilterRules(middleLayer: IMiddleLayer): Map<String, Map<ContentRule, Boolean>> {
        val result = mutableMapOf<String, Map<ContentRule, Boolean>>()
        val filterSections = middleLayer.repository.filtersConfig.filterRules?.orderedContent

        filterSections?.forEach { filterSection ->
            val filters = getFilterSection(filterSection, middleLayer)
            if (filters.isNotEmpty()) {
                result[filterSection.name] = filters
            }
        }
        return result
    }

    fun getFilterSection(
        filterSection: FilterSection,
        middleLayer: IMiddleLayer
    ): Map<ContentRule, Boolean> {
        return getFilterSection(
            filterSection,
            middleLayer.gamesRepository.lobbyGames,
            middleLayer.settings.mainScreenFiltersState,
            middleLayer.gamesRepository.gameFilters
        )
    }

    fun getFilteredGames(middleLayer: IMiddleLayer): List<LobbyGameInfo> {
        return getFilteredGames(
            middleLayer.gamesRepository.lobbyGames,
            getFilters(middleLayer),
            middleLayer.settings.mainScreenSortState,
            middleLayer.gamesRepository.gameFilters,
            middleLayer.gameLayer.recentlyPlayed,
            middleLayer.repository.filtersConfig
        )
    }

    fun getFilters(middleLayer: IMiddleLayer): Map<String, Map<ContentRule, Boolean>> {
        return if (middleLayer.gamesRepository.filterMode == FilterMode.SORT_FILTERS) {
            getSortFiltersContent(middleLayer)
        } else {
            getFilterRules(middleLayer)
        }
    }

    fun getSortFiltersContent(
        middleLayer: IMiddleLayer
    ): Map<String, Map<ContentRule, Boolean>> {
        val filters = mutableMapOf<String, Map<ContentRule, Boolean>>()

        // Missing sort-filter content gives an empty category section, so no rules come out of it.
        val sortFiltersContent = middleLayer.repository.filtersConfig.sortFiltersContent ?: OrderedJSONObject()
        val rules = FilterSection.createCategoriesFilterSection(sortFiltersContent)
        val filtersSection: MutableMap<ContentRule, Boolean> = getFilterSection(rules, middleLayer).toMutableMap()

        // Recently played is hidden while the played list is empty, even though getFilterSection
        // keeps it as an unselected entry.
        if (middleLayer.gameLayer.recentlyPlayed.recentlyPlayedList.isEmpty()) {
            filtersSection.keys.find {
                it.id == "recently_played"
            }?.let {
                filtersSection.remove(it)
            }
        }
        if (filtersSection.isNotEmpty()) {
            // Everything goes under this single key, which groupedGamesByFilters reads back.
            filters["LOBBY_FILTER_TOP_TITTLE"] = filtersSection
        }
        return filters
    }

    /**
     * A stored value wins for each sorting rule; a rule with no stored value defaults to true only
     * until some rule is true. With no settings and rules az, recently: az is true, recently is
     * false. With az stored false and no value for recently: recently becomes true.
     */
    fun getSorting(middleLayer: MiddleLayer): Map<String, Boolean> {
        val sortingRules = mutableMapOf<String, Boolean>()
        val enabledSortings = middleLayer.settings.mainScreenSortState
        middleLayer.repository.filtersConfig.sortingRules?.orderedContent?.let {
            var isFirst = true
            it.forEach { contentRule ->
                sortingRules[contentRule.id] = enabledSortings[contentRule.id] ?: isFirst
                if (sortingRules[contentRule.id] == true) {
                    isFirst = false
                }
            }
        }
        return sortingRules
    }

    /**
     * Keeps the rules that match at least one lobby game; "all" and recently played
     * are kept unselected when they match none.
     */
    fun getFilterSection(
        filterSection: FilterSection,
        lobbyGames: List<LobbyGameInfo>,
        filtersState: Map<String, Boolean>,
        gameFilters: List<FilterData>,
    ): Map<ContentRule, Boolean> {
        val initFilters = mutableMapOf<ContentRule, Boolean>()
        val filters = mutableMapOf<ContentRule, Boolean>()
        filterSection.content.orderedContent.forEach { contentRule ->
            initFilters[contentRule] = filtersState[contentRule.id + filterSection.name] ?: false
        }

        initFilters.forEach { entry ->
            val filterData = gameFilters.firstOrNull {
                // For the recently_played rule, the first FilterData matches whatever its id, so
                // that rule is kept only if the first FilterData lists a lobby game.
                it.filterId == entry.key.id || entry.key.id == "recently_played"
            }
            // True only when the FilterData lists at least one id that is present among the lobby
            // games.
            val hasGames = filterData != null &&
                    filterData.gameIds.any { gameId -> lobbyGames.any { it.id == gameId } }
            if (hasGames) {
                filters[entry.key] = entry.value
            } else if (entry.key.id == FILTER_KEY_ALL || entry.key.id == "recently_played") {
                filters[entry.key] = false
            }
        }

        return filters
    }

    fun getFilteredGames(
        lobbyGames: List<LobbyGameInfo>,
        filtersStatus: Map<String, Map<ContentRule, Boolean>>,
        sortingStatus: Map<String, Boolean>,
        filtersContent: List<FilterData>,
        recentlyPlayedList: RecentlyPlayed,
        uiFilters: FiltersConfig
    ): List<LobbyGameInfo> {
        val result = mutableListOf<LobbyGameInfo>()

        lobbyGames.forEach { game ->

            val containFilters = uiFilters.filterRules?.orderedContent?.all() { filterSection ->
                val enabledRules = filtersStatus[filterSection.name]?.filter {
                    // Excluding "all" means a section where only "all" is selected restricts
                    // nothing.
                    it.value && it.key.id != FILTER_KEY_ALL
                }?.keys

                val isRecentlyPlayed =
                    !enabledRules.isNullOrEmpty() && enabledRules.any {
                        it.id == "recently_played"
                    }

                // && binds before ||, so in a section with recently_played enabled, a recently
                // played game passes regardless of the other rules; otherwise filterByFilters
                // decides.
                isRecentlyPlayed && recentlyPlayedList.recentlyPlayedList.any { it.id == game.id } || filterByFilters(
                    enabledRules,
                    filterSection.type,
                    filtersContent,
                    game
                )
            } ?: true
            if (containFilters) {
                result.add(game)
            }
        }
        // Sorting runs on the filtered list in place.
        sortGames(sortingStatus, result)
        return result
    }

    fun sortGames(
        sortingStatus: Map<String, Boolean>,
        destination: MutableList<LobbyGameInfo>
    ) {
        if (sortingStatus.isNotEmpty()) {
            // Only the first enabled key picks the comparator; a key other than "az" or "recently"
            // leaves the filtered order unchanged.
            val comparator: Comparator<LobbyGameInfo>? = sortingStatus.filter {
                it.value
            }.keys.first().let {
                when (it) {
                    "az" -> Sorting.Alphabetical
                    "recently" -> Sorting.Recently
                    else -> null
                }
            }

            comparator?.let { destination.sortWith(it) }
        }
    }

    fun groupedGamesByFilters(
        games: List<LobbyGameInfo>,
        middleLayer: IMiddleLayer
    ): Map<String, List<LobbyGameInfo>> {
        val gameFilters = middleLayer.gamesRepository.gameFilters
        // Only the section stored under this key is grouped; with no section there, the result is
        // empty.
        val filters = getFilters(middleLayer)["LOBBY_FILTER_TOP_TITTLE"]
        val result: MutableMap<String, List<LobbyGameInfo>> = mutableMapOf()

        filters?.forEach { entry ->
            val lobbyGames: List<LobbyGameInfo>
            if (entry.key.id != "recently_played") {
                // Games are selected by the ids in the rule's FilterData and tagged with its
                // filter id; a rule with no FilterData gets an empty list.
                val gamesIdsForFilter = gameFilters.firstOrNull { it.filterId == entry.key.id }
                lobbyGames = if (gamesIdsForFilter != null) {
                    games.filter {
                        gamesIdsForFilter.gameIds.contains(it.id)
                    }.applyFilterIdToGame(gamesIdsForFilter.filterId)
                } else {
                    emptyList()
                }
            } else {
                lobbyGames = games.filter {
                    // Matches recently played by list membership, which uses LobbyGameInfo
                    // equality rather than comparing ids as getFilteredGames does.
                    middleLayer.gameLayer.recentlyPlayed.recentlyPlayedList.contains(it)
                }
            }
            // Keyed by rule id in the iteration order of the section map.
            result[entry.key.id] = lobbyGames
        }
        return result
    }

    /**
     * True when any section has a selected rule other than "all".
     */
    fun isAnyFilterSelected(middleLayer: IMiddleLayer): Boolean {
        return getFilters(middleLayer).values.any { filtersMap ->
             filtersMap.any{it.value && it.key.id != ContentManaging.FILTER_KEY_ALL}
        }
    }
}
