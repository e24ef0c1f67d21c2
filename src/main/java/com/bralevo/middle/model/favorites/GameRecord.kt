package com.bralevo.middle.model.favorites

/**
 * A game's record read out of the games database.
 */
data class GameRecord(
    val gameId: String,
    val favorite: Boolean,
    val favoritesChangeDate: Long,
    val lastPlayedDate: Long
) {
    constructor(record: RealmGameRecord) : this(
        record.gameId ?: "",
        record.favorite,
        record.favoritesChangeDate,
        record.lastPlayedDate
    )
}
