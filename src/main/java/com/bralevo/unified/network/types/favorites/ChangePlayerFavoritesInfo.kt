package com.bralevo.unified.network.types.favorites

/**
 * Payload of the UMS reply of the same name.
 */
class ChangePlayerFavoritesInfo {
    var status: String? = null
}
