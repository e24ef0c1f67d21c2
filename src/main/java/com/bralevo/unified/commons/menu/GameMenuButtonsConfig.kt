/*
 * Holds which game menu buttons to show: fixed flags passed to the constructor, mutable flags set
 * afterwards, and replaceable collections of custom and forbidden buttons. Whether settings,
 * statistics and tutorial are shown is worked out by matching custom button ids against the
 * constants.
 */
package com.bralevo.unified.commons.menu

class GameMenuButtonsConfig(
        private val showSettings: Boolean,
        val isShowHelp: Boolean,
        val paytableCaption: String) {

    companion object {
        const val SETTINGS =    "user_button_settings"
        const val STATISTICS =  "user_button_statistic"
        const val TUTORIAL =    "user_button_tutorial"
    }

    var isShowGoldenChips = false
    var isShowFreeSpins = false
    var isLeftRightHandSupported = false
    var isServerTimeEnabled = false
    var isShowBonusMoney = false
    var isShowRealMoney = false
    var isShowGameAdvisor = false
    var isShowGameTour = false

    val customButtons = ArrayList<GameMenuCustomButton>()
    val forbiddenButtons = HashSet<String>()

    /**
     * Shown when the constructor flag is set or when any custom button carries the settings id.
     */
    fun isShowSettings(): Boolean {
        return showSettings || hasButtonWithId(SETTINGS)
    }

    fun isShowStatistics(): Boolean {
        return hasButtonWithId(STATISTICS)
    }

    fun isShowTutorial(): Boolean {
        return hasButtonWithId(TUTORIAL)
    }

    fun hasButtonWithId(id: String?): Boolean {
        for (button in customButtons) {
            if (button.idForMessengerAction == id) {
                return true
            }
        }
        return false
    }

    /**
     * Replaces the contents in place instead of assigning a new list, so customButtonsList, which
     * returns this same list, always reflects the latest call.
     */
    fun setCustomButtons(customButtons: List<GameMenuCustomButton>) {
        this.customButtons.clear()
        this.customButtons.addAll(customButtons)
    }

    fun setForbiddenButtons(forbiddenButtons: Set<String>) {
        this.forbiddenButtons.clear()
        this.forbiddenButtons.addAll(forbiddenButtons)
    }

    val customButtonsList: List<GameMenuCustomButton>
        get() = customButtons

    val forbiddenButtonsSet: Set<String>
        get() = forbiddenButtons
}
