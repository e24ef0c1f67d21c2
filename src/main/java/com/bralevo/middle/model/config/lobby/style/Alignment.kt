/*
 * Lists the alignment values a lobby style can name, spelled in lowercase.
 */
package com.bralevo.middle.model.config.lobby.style

enum class Alignment {
    left,
    center,
    right,
    center_horizontal,
    center_bottom
}
