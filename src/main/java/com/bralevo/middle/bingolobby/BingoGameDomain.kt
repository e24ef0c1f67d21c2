/*
 * Holds one bingo game's lobby data so it can be passed between Android components as a
 * Parcelable.
 */
package com.bralevo.middle.bingolobby

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class BingoGameDomain constructor(
    val name: String,
    val gameId: String,
    val displayName: String,
    val ticketName: String,
    val gameType: String,
    val timeRemaining: Long,
    val currency: String,
    val prizesTotal: Long?,
    val numOfUsers: String?,
    val cardPrice: Long?,
    val bingoGameJackpot: BingoGameJackpot,
    val features: List<BingoGameFeature>,
    val tabs: List<Int>,
    var gameTypeIcon: String = ""
) : Parcelable
