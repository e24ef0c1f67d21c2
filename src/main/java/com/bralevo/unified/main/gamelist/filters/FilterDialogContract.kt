/*
 * Defines the view and presenter roles for a filter dialog. The presenter receives lifecycle
 * events, tile toggles and apply, reset and dismiss actions. The view shows per-section selection
 * maps, exit and reset enablement, and an optional games count.
 */
package com.bralevo.unified.main.gamelist.filters

import com.bralevo.middle.model.config.lobby.ContentRule

interface FilterDialogContract {
    interface View {
        fun setFilterState(section: String, stateMap: Map<ContentRule, Boolean>)
        /**
         * Replaces every section at once, keyed by section name; the overload above sets only one
         * section.
         */
        fun setFilterState(stateMap: Map<String, Map<ContentRule, Boolean>>)

        fun setFilterState(sectionName: String, key: ContentRule, value: Boolean)
        fun disableExit(disable: Boolean)
        fun allowExit(allow: Boolean)
        fun disableReset(disable: Boolean)
        fun showGamesCount(count: Int)
        fun hideGamesCount()
    }

    interface Presenter {
        fun onViewCreated()
        fun onApply()
        fun onDismiss(isChangingConfiguration: Boolean)
        fun onResume()
        fun onPause()
        fun reset()
        fun onConfigurationChanged()
        /**
         * The Boolean result reports the filter's state after the toggle.
         */
        fun onFilterStateChanged(sectionName: String, filter: ContentRule): Boolean
        fun getFilterName(sectionName: String, name: String): String
        fun getSectionType(name: String): String
    }
}
