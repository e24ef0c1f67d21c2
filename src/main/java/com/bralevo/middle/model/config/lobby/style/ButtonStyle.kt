/*
 * Adds optional images, font colors and icons for button states to text styling and the hidden
 * flag.
 */
package com.bralevo.middle.model.config.lobby.style

interface ButtonStyle : TextStyle, Hidable {
    var buttonImageActivated: String?

    var buttonImageSelected: String?

    var buttonImageDisabled: String?

    var buttonImagePressed: String?

    var buttonFontColorDisabled: String?

    var buttonFontColorHighlighted: String?

    var defaultIcon: String?

    var activationIcon: String?
}
