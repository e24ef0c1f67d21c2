package com.bralevo.middle.model.favorites

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * A favourite change made on this device and not yet sent to the server.
 */
open class RealmFavoriteAction(
    @PrimaryKey
    var gameId: String? = null,
    var favorite: Boolean = false
) : RealmObject()
