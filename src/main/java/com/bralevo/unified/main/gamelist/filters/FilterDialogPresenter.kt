/*
 * Holds the dialog's pending ticks as a map from section name to rules and their ticked flags,
 * seeded from ContentManaging's stored filters and kept in the companion across presenter
 * instances. Each tap passes through onFilterStateChanged, which keeps the all rule consistent,
 * and then updateButtons refreshes the exit and reset buttons and the game count. onDismiss
 * outside a configuration change drops the map, so the next dialog starts from the stored filters.
 */
package com.bralevo.unified.main.gamelist.filters

import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.model.config.lobby.ContentRule
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.main.gamelist.ContentManaging
import kotlinx.coroutines.CoroutineScope

/**
 * The filters dialog: the player ticks rules section by section (an "all" rule stands for none
 * of the others); the dialog shows how many games the ticked rules leave, and applying stores
 * them and reloads the main screen's games.
 */
class FilterDialogPresenter(
    private val middleLayer: MiddleLayer,
    private val view: FilterDialogContract.View,
    private val uiScope: CoroutineScope,
    private val initiativeScreenName: String
) : FilterDialogContract.Presenter {

    companion object {
        /**
         * Shared across presenter instances, so the pending ticks survive a configuration change;
         * onDismiss clears them.
         */
        var filtersMap: MutableMap<String, MutableMap<ContentRule, Boolean>>? = null
    }

    /**
     * Only the first presenter after a real dismiss loads the stored filters; later ones, such as
     * after rotation, reuse the pending ticks.
     */
    init {
        if (filtersMap == null) {
            filtersMap = stored()
        }
    }

    /**
     * Copies each section into a new LinkedHashMap, so ticking never changes the stored filters
     * and rule order is kept.
     */
    private fun stored(): MutableMap<String, MutableMap<ContentRule, Boolean>> =
        ContentManaging.getDialogFilters(middleLayer)
            .mapValuesTo(LinkedHashMap()) { LinkedHashMap(it.value) }

    /**
     * True when any pending tick differs from the stored filters.
     */
    val isStateChanged: Boolean
        get() = filtersMap != stored()

    /**
     * Ticks on the all rule don't count, so a dialog with only all ticked reads as nothing
     * selected.
     */
    val isAnySelected: Boolean
        get() = filtersMap!!.values.any { rules ->
            rules.any { it.value && it.key.id != ContentManaging.FILTER_KEY_ALL }
        }

    override fun onViewCreated() {
        view.setFilterState(filtersMap!!)
        updateButtons()
    }

    override fun onApply() {
        ContentManaging.apply(middleLayer, uiScope, filtersMap!!)
    }

    override fun onDismiss(isChangingConfiguration: Boolean) {
        // On a configuration change the pending ticks stay for the recreated dialog; otherwise
        // they are dropped and the opening screen is reported to statistics.
        if (!isChangingConfiguration) {
            filtersMap = null
            middleLayer.statistics.onScreenOpened(initiativeScreenName)
        }
    }

    override fun onResume() {}

    override fun onPause() {}

    /**
     * Every section ends with only its all rule ticked; a section without one ends with nothing
     * ticked.
     */
    override fun reset() {
        filtersMap!!.forEach { (_, rules) ->
            rules.keys.forEach { rules[it] = it.id == ContentManaging.FILTER_KEY_ALL }
        }
        view.setFilterState(filtersMap!!)
        updateButtons()
    }

    override fun onConfigurationChanged() {
        view.setFilterState(filtersMap!!)
        updateButtons()
    }

    override fun onFilterStateChanged(sectionName: String, filter: ContentRule): Boolean {
        val rules = filtersMap!![sectionName] ?: return false
        val value = !(rules[filter] ?: false)
        rules[filter] = value
        // Example: with all ticked, ticking rule A unticks all; unticking A when nothing else is
        // ticked ticks all again; ticking all unticks every other rule.
        val allRule = rules.keys.firstOrNull { it.id == ContentManaging.FILTER_KEY_ALL }
        if (allRule != null) {
            if (filter == allRule && value) {
                rules.keys.forEach { if (it != allRule) rules[it] = false }
            } else if (filter != allRule && value) {
                rules[allRule] = false
            } else if (rules.none { it.value }) {
                rules[allRule] = true
            }
            // The section is redrawn only when it has an all rule, since only then can one tap
            // change other rules.
            view.setFilterState(sectionName, rules)
        }
        updateButtons()
        return value
    }

    override fun getFilterName(sectionName: String, name: String): String = I18N.get(name)

    override fun getSectionType(name: String): String =
        middleLayer.repository.filtersConfig.filterRules?.orderedContent
            ?.firstOrNull { it.name == name }?.type ?: ""

    /**
     * Exit is enabled only when the ticks differ from the stored filters, reset only when a rule
     * other than all is ticked, and the count shows only in that case.
     */
    private fun updateButtons() {
        view.disableExit(!isStateChanged)
        view.disableReset(!isAnySelected)
        if (isAnySelected) {
            view.showGamesCount(countGames())
        } else {
            view.hideGamesCount()
        }
    }

    /**
     * The games the pending ticks leave.
     */
    private fun countGames(): Int =
        ContentManaging.getFilteredGames(
            middleLayer.gamesRepository.lobbyGames,
            filtersMap!!,
            middleLayer.settings.mainScreenSortState,
            middleLayer.gamesRepository.gameFilters,
            middleLayer.gameLayer.recentlyPlayed,
            middleLayer.repository.filtersConfig
        ).size
}
