package com.bralevo.middle.model.favorites

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * A game's record in the games database: favourite or not and since when, when last played, and
 * its bets per line ("5,10,20").
 */
open class RealmGameRecord(
    @PrimaryKey
    var gameId: String? = null,
    var favorite: Boolean = false,
    var favoritesChangeDate: Long = 0,
    var lastPlayedDate: Long = 0,
    var betsPerLine: String? = null
) : RealmObject()
