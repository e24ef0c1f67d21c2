package com.bralevo.unified.network.types.favorites

/**
 * Payload of the UMS reply of the same name.
 */
class ChangePlayerFavoritesError {
    var errorCode: Int? = null
    var errorMessage: String? = null
}
