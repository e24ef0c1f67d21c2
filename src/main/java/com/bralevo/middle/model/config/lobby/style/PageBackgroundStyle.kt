/*
 * Extends background styling with optional page control colors, including a selected color.
 */
package com.bralevo.middle.model.config.lobby.style

interface PageBackgroundStyle : BackgroundStyle {
    var pageControlCircleColor: String?

    var pageControlSelectedColor: String?
}
