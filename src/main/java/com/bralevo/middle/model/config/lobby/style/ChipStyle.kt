/*
 * Styles a chip as a button with an optional border highlight and a selected label color.
 */
package com.bralevo.middle.model.config.lobby.style

interface ChipStyle : ButtonStyle {
    var borderHighlightColor: String?

    var labelColorSelected: String?
}
