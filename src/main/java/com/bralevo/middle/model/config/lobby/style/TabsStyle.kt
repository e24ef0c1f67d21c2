/*
 * Adds a selected-tab indicator colour and nullable tab and phone heights to the background colour
 * contract.
 */
package com.bralevo.middle.model.config.lobby.style

interface TabsStyle : BackgroundColorStyle {
    var selectedTabIndicatorColor: String?
    var tabHeight: Int?
    var phoneHeight: Int?
}
