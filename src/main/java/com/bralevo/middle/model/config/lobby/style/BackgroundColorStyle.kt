/*
 * Declares one optional, mutable background color string for styles to implement.
 */
package com.bralevo.middle.model.config.lobby.style

interface BackgroundColorStyle {
    var backgroundColor: String?
}
