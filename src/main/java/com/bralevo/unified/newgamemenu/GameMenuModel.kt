/*
 * Builds the in-game menu's data by combining lobby menu configuration from the middle layer with
 * live game and user state from the game menu communicator. The top and middle item lists come
 * from the first and second blocks of the in-game menu's ordered content after a real-mode filter.
 * They then pass through applySettingsAndCustomButtons, which drops forbidden or switched-off
 * buttons, renames the paytable and, for the middle menu only, appends custom game buttons. Block
 * styles are read by index from the same content without the real-mode filter, and the remaining
 * getters forward single values from the communicator or the game UI config.
 */
package com.bralevo.unified.newgamemenu

import android.text.TextUtils
import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.data.content.ContentFilter
import com.bralevo.middle.leaderboard.LeaderboardInfo
import com.bralevo.middle.leaderboards.LeaderboardHelper
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.middle.model.menu.MenuItemStyle
import com.bralevo.middle.model.menu.MenuItemWrapperStyle
import com.bralevo.middle.model.menu.MenuStyle
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.commons.menu.ActionType
import com.bralevo.unified.commons.menu.ActionType.*
import com.bralevo.unified.commons.menu.GameMenuButtonsConfig
import com.bralevo.unified.commons.menu.GameMenuCommunicator
import com.bralevo.unified.commons.menu.GameMenuCustomButton
import com.bralevo.unified.commons.menu.GameMenuCustomButton.ButtonState
import com.bralevo.unified.commons.menu.MenuItemActionListener
import com.bralevo.unified.commons.model.filter.Visibility
import kotlinx.coroutines.flow.Flow

class GameMenuModel(private val middleLayer: MiddleLayer, private val gameMenuCommunicator: GameMenuCommunicator) : GameMenuContract.Model {
    /**
     * Captured once at construction and later used for the footer and notice label styles.
     */
    private val gameUiConfig = middleLayer.lobbyRepository.gameUiConfig
    /**
     * The !! makes construction throw when the lobby menu config has no in-game menu style, and
     * the reference is captured once, so later reassignment of that config property is not seen.
     */
    private val menuStyle: MenuStyle = middleLayer.lobbyRepository.menuConfig.inGameMenuStyle!!

    // Hides items whose filter requires a different user state (real mode vs. not)
    private val userStateFilter = object : ContentFilter.Predicate<MenuItemWrapperStyle> {
        // Items without filter settings always pass, loggedIn items pass only in real mode,
        // loggedOut items only outside it, and any other visibility value passes.
        override fun call(data: MenuItemWrapperStyle): Boolean {
            val filterSettings = data.filter
            return if (filterSettings == null) {
                true
            } else when (filterSettings.allowedUserState) {
                Visibility.loggedIn -> gameMenuCommunicator.isRealMode
                Visibility.loggedOut -> !gameMenuCommunicator.isRealMode
                else -> true
            }
        }
    }

    override fun getListener(): MenuItemActionListener {
        return gameMenuCommunicator.menuItemActionListener
    }

    override fun getUpdateSubject(): Flow<String> {
        return gameMenuCommunicator.updateMenuButtonsVisibilityFlow
    }

    override fun getLeaderboardsHelper(): LeaderboardHelper {
        return middleLayer.leaderboardHelper
    }

    override fun isServerTimeEnabled(): Boolean {
        return gameMenuCommunicator.isServerTimeEnabled
    }

    override fun gameMenuFooterEnabled(): Boolean {
        return gameMenuCommunicator.gameMenuFooterEnabled()
    }

    override fun getFooterStyle(): Style? {
        return gameUiConfig.gameMenuFooter
    }

    override fun getTopMenuItems(): List<MenuItemWrapperStyle> {
        val menuStyle = menuStyle
        // Requires at least one block to survive the filter, and the first must be a
        // MenuItemWrapperStyle, or the index or cast throws. A null child list becomes empty,
        // custom buttons are excluded, and server time follows the licensee status bar setting
        // rather than the communicator.
        val blocks = middleLayer.contentFilter.filterItems(menuStyle.menuContent.orderedContent, userStateFilter, false)
        val blockData = blocks[0] as MenuItemWrapperStyle
        return applySettingsAndCustomButtons(
                menuStyle.getChildStyleList(blockData.submenuChildList ?: emptyList()), gameMenuCommunicator.gameMenuButtonsConfig, false, middleLayer.repository.configs.licenseeSettings.statusBar.isServerTimeEnabled)
    }

    override fun getMiddleMenuItems(): List<MenuItemWrapperStyle> {
        val menuStyle = menuStyle
        val blocks = middleLayer.contentFilter.filterItems(menuStyle.menuContent.orderedContent, userStateFilter, false)
        // Same as the top menu but takes the second block, so at least two blocks must survive the
        // filter, and custom buttons are appended.
        val blockData = blocks[1] as MenuItemWrapperStyle
        return applySettingsAndCustomButtons(
                menuStyle.getChildStyleList(blockData.submenuChildList ?: emptyList()), gameMenuCommunicator.gameMenuButtonsConfig, true, middleLayer.repository.configs.licenseeSettings.statusBar.isServerTimeEnabled)
    }

    override fun getFreeSpinCount(): Int {
        return gameMenuCommunicator.freeSpinsCount
    }

    override fun getGoldenChipsCount(): Int {
        return gameMenuCommunicator.goldenChipsCount
    }

    override fun hasMoneyToBring(): Boolean {
        return gameMenuCommunicator.hasMoneyToBring()
    }

    override fun getLeaderboardsAvailable(): List<LeaderboardInfo> {
        val gameInfo = middleLayer.gameLayer.gameSwitcher.currentGameInfo
        return if (gameInfo != null) {
            // Keeps boards not joined (a null joined counts as not joined) that are ACTIVE, or
            // NOT_STARTED and starting within 30*60*1000 = 1,800,000 ms; && binds tighter than ||,
            // so a board starting in 29 minutes is kept and one starting in 31 is dropped.
            middleLayer.leaderboardHelper.getLeaderboardsByGameId(gameInfo.id).filter { leaderboardInfo: LeaderboardInfo -> leaderboardInfo.joined != true && (leaderboardInfo.status == LeaderboardInfo.Status.ACTIVE || leaderboardInfo.status == LeaderboardInfo.Status.NOT_STARTED && leaderboardInfo.millisecondsTillLeaderboardStart < 30 * 60 * 1000L) }
        } else emptyList()
    }

    override fun getTopMenuStyle(): Style? {
        // No user-state predicate is passed here, so the index counts blocks of this differently
        // filtered list; the element must be a Style or null, or the cast throws.
        val blocks = middleLayer.contentFilter.filterItems(menuStyle.menuContent.orderedContent)
        return blocks[0] as Style?
    }

    override fun getMiddleMenuStyle(): Style? {
        val blocks = middleLayer.contentFilter.filterItems(menuStyle.menuContent.orderedContent)
        return blocks[1] as Style?
    }

    override fun getNoticeLabelStyle(): Style? {
        return gameUiConfig.menuNoticeLabelStyle
    }

    override fun getNoticeLabelBackgroundStyle(): Style? {
        return gameUiConfig.menuNoticeBackground
    }

    /**
     * This and isSoundEnabled are public but outside the Model interface; both forward the
     * communicator's current value.
     */
    fun isLeftHandMode(): Boolean {
        return gameMenuCommunicator.isLeftHandMode
    }

    fun isSoundEnabled(): Boolean {
        return gameMenuCommunicator.isSoundEnabled
    }

    /**
     * A null config returns the items unchanged (or a new empty list for null items); otherwise
     * menuItems must be non-null or the !! throws. Items without an action type are always kept,
     * forbidden ids are dropped first, each listed action type is gated by its config flag
     * (ServerTime by allowServerTime), and order is preserved with any custom buttons appended
     * last.
     */
    fun applySettingsAndCustomButtons(menuItems: List<MenuItemWrapperStyle>?, gameMenuButtonsConfig: GameMenuButtonsConfig?,
                                      allowCustomButtons: Boolean = true, allowServerTime: Boolean = false): List<MenuItemWrapperStyle> {
        if (gameMenuButtonsConfig == null) {
            return menuItems ?: ArrayList()
        }
        val allMenuItems = ArrayList<MenuItemWrapperStyle>()
        menuItems!!.forEach { itemStyle: MenuItemWrapperStyle ->
            if (itemStyle.actionType != null) {
                val id = itemStyle.forbiddenId
                if (id != null && gameMenuButtonsConfig.forbiddenButtons.contains(id)) {
                    return@forEach  // do not add this item
                }
                when (itemStyle.actionType) {
                    OpenGameStatistic -> if (gameMenuButtonsConfig.isShowStatistics()) {
                        allMenuItems.add(itemStyle)
                    }
                    OpenGameTutorial -> if (gameMenuButtonsConfig.isShowTutorial()) {
                        allMenuItems.add(itemStyle)
                    }
                    OpenGameSettings -> if (gameMenuButtonsConfig.isShowSettings()) {
                        allMenuItems.add(itemStyle)
                    }
                    GameTourNextGame -> if (gameMenuButtonsConfig.isShowGameTour) {
                        allMenuItems.add(itemStyle)
                    }
                    FreeSpinBonus -> if (gameMenuButtonsConfig.isShowFreeSpins) {
                        allMenuItems.add(itemStyle)
                    }
                    GoldenChip -> if (gameMenuButtonsConfig.isShowGoldenChips) {
                        allMenuItems.add(itemStyle)
                    }
                    RealMoney -> if (gameMenuButtonsConfig.isShowRealMoney) {
                        allMenuItems.add(itemStyle)
                    }
                    BonusMoney -> if (gameMenuButtonsConfig.isShowBonusMoney) {
                        allMenuItems.add(itemStyle)
                    }
                    Help -> if (gameMenuButtonsConfig.isShowHelp) {
                        allMenuItems.add(itemStyle)
                    }
                    GameAdviser -> if (gameMenuButtonsConfig.isShowGameAdvisor) {
                        allMenuItems.add(itemStyle)
                    }
                    LeftRightHand -> if (gameMenuButtonsConfig.isLeftRightHandSupported) {
                        allMenuItems.add(itemStyle)
                    }
                    ServerTime -> if (allowServerTime) {
                        allMenuItems.add(itemStyle)
                    }
                    Paytable -> {
                        if (!TextUtils.isEmpty(gameMenuButtonsConfig.paytableCaption)) {
                            // Sets the localized caption on the passed item itself rather than on
                            // a new one; an empty caption leaves the existing text and the item is
                            // still added.
                            itemStyle.text = I18N.get(gameMenuButtonsConfig.paytableCaption)
                        }
                        allMenuItems.add(itemStyle)
                    }
                    else -> allMenuItems.add(itemStyle)
                }
            } else {
                //add internal menu button
                allMenuItems.add(itemStyle)
            }
        }
        if (allowCustomButtons) {
            // Each custom button is converted first, then added according to its messenger id; ids
            // not listed below are always appended.
            gameMenuButtonsConfig.customButtons.forEach { customButton: GameMenuCustomButton ->
                val customButtonStyle = customGameButtonToMenuItemStyle(customButton)
                when (customButton.idForMessengerAction) {
                    "user_button_settings" -> {
                        // hasStyle checks the input menuItems, not the filtered result, so a
                        // settings item dropped by a flag or forbidden id still blocks this custom
                        // button; for example, a statistic item with isShowStatistics false is
                        // removed and no custom statistic button replaces it.
                        if (!hasStyle(OpenGameSettings, menuItems)) {
                            allMenuItems.add(customButtonStyle)
                        }
                    }
                    "user_button_statistic" -> {
                        if (!hasStyle(OpenGameStatistic, menuItems)) {
                            allMenuItems.add(customButtonStyle)
                        }
                        // Runs whether or not the custom button was added, renaming kept statistic
                        // items to the custom caption; the settings case does no renaming.
                        updateName(OpenGameStatistic, customButtonStyle, allMenuItems)
                    }
                    "user_button_tutorial" -> {
                        if (!hasStyle(OpenGameTutorial, menuItems)) {
                            allMenuItems.add(customButtonStyle)
                        }
                        updateName(OpenGameTutorial, customButtonStyle, allMenuItems)
                    }
                    else -> allMenuItems.add(customButtonStyle)
                }
            }
        }
        return allMenuItems
    }

    /**
     * Sets the custom button's name as button text on every item with the given action type; items
     * whose button is null are skipped.
     */
    fun updateName(it: ActionType, customButtonStyle: MenuItemWrapperStyle, allMenuItems: ArrayList<MenuItemWrapperStyle>) {
        allMenuItems
                .filter { itemStyle -> itemStyle.actionType == it }
                .forEach { itemStyle -> itemStyle.button?.let { it1 -> it1.text = customButtonStyle.name } }
    }

    fun hasStyle(action: ActionType, menuItems: List<MenuItemWrapperStyle>?): Boolean {
        // The !! throws on a null list; otherwise returns true at the first item with the given
        // action type.
        menuItems!!.forEach { itemStyle: MenuItemWrapperStyle ->
            if (itemStyle.actionType == action) {
                return true
            }
        }
        return false
    }

    /**
     * Builds a new GameAction button item whose id is the messenger action id, whose name and
     * button text are both the caption, and whose images come from the button's enabled, pressed
     * and disabled states plus its default image.
     */
    fun customGameButtonToMenuItemStyle(customButton: GameMenuCustomButton): MenuItemWrapperStyle {
        val style = MenuItemWrapperStyle()
        val buttonStyle = MenuItemStyle()
        style.button = buttonStyle
        buttonStyle.text = customButton.caption
        style.name = customButton.caption
        style.setAction(GameAction)
        style.id = customButton.idForMessengerAction
        style.type = "button"
        style.buttonImage = customButton.getImageForState(ButtonState.ENABLED)
        style.buttonImagePressed = customButton.getImageForState(ButtonState.PRESSED)
        style.buttonImageDisabled = customButton.getImageForState(ButtonState.DISABLED)
        style.buttonImageDefault = customButton.defaultImage
        return style
    }
}
