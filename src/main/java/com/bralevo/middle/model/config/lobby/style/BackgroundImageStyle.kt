/*
 * Declares optional background image strings, one for portrait and one for landscape.
 */
package com.bralevo.middle.model.config.lobby.style

interface BackgroundImageStyle {
    var backgroundImagePortrait: String?

    var backgroundImageLandscape: String?
}
