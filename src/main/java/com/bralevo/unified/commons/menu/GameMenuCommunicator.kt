/*
 * Supplies the game menu with the values it shows and acts on: bonus counts, sound and mode flags,
 * the button configuration, a flow of strings that prompts visibility updates, and handlers for
 * item actions and values.
 */
package com.bralevo.unified.commons.menu

import kotlinx.coroutines.flow.Flow

interface GameMenuCommunicator {

    val updateMenuButtonsVisibilityFlow: Flow<String>

    val freeSpinsCount: Int

    val goldenChipsCount: Int

    val isSoundEnabled: Boolean

    val isRealMode: Boolean

    val isLeftHandMode: Boolean

    val isServerTimeEnabled: Boolean

    fun hasMoneyToBring(): Boolean

    val gameMenuButtonsConfig: GameMenuButtonsConfig

    //True if the game menu footer is enabled
    fun gameMenuFooterEnabled(): Boolean

    val menuItemActionListener: MenuItemActionListener

    val menuItemValueProvider: MenuItemValueProvider

}
