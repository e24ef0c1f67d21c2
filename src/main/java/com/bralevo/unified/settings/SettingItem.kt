package com.bralevo.unified.settings

/**
 * SettingItem enum contains available setting items
 *
 * @param itemName item name
 * @param icon item icon
 * @param isSwitchItem if true - item can be switched between on/off state
 */
enum class SettingItem(val itemName: String, val icon: String, val isSwitchItem: Boolean) {
    /**
     * Declaration order is the screen order, because the presenter builds its list from values().
     */
    GameSounds("Game sounds", "ic_game_sounds", true),
    ServerTime("Server time", "ic_server_time", true),
    GameManagement("Game management", "ic_game_management", false),
    About("About", "ic_about", false);

    /**
     * Mutable state on the shared enum constants, so every holder of an item sees the same value.
     */
    var isEnabled = false
}
