/*
 * Adds optional image URLs for portrait and landscape, each with pressed and activated variants.
 */
package com.bralevo.middle.model.config.lobby.style

interface ImageStyle : BackgroundColorStyle, Hidable {
    var imageUrl: String?

    var imageUrlPressed: String?

    var imageUrlActivated: String?

    var imageUrlLand: String?

    var imageUrlLandPressed: String?

    var imageUrlLandActivated: String?
}
