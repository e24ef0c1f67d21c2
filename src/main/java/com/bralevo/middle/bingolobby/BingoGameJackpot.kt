/*
 * Holds a jackpot's settings and amounts as a mutable data class that @Parcelize makes Parcelable,
 * so it can be passed in Android Intents or Bundles.
 */
package com.bralevo.middle.bingolobby

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * splitPrice and allocation default to null and may be left out, while contrib and
 * totalJackpotAmount are nullable but must still be passed.
 */
@Parcelize
data class BingoGameJackpot(
    var active: Boolean,
    var name: String,
    var id: String,
    var amount: String,
    var internalAccountType: String,
    var trigger: String,
    var winnerCommunity: String,
    var communityShare: String,
    var seedAndReseed: String,
    var contrib: String?,
    var splitPrice: String? = null,
    var allocation: String? = null,
    var totalJackpotAmount: Long?
) : Parcelable
