/*
 * Declares four nullable colour strings that a switch style exposes, including a separate
 * background for the unselected state.
 */
package com.bralevo.middle.model.config.lobby.style

interface SwitchStyle {
    var switchColor: String?
    var switchBackgroundColor: String?
    var switchBackgroundUnselectedColor: String?
    var switchColorTint: String?
}
