/*
 * Parcelable card state: settled collapsed or expanded, or an animation just starting toward one;
 * the activity saves it across recreation.
 */
package com.bralevo.unified.gamedetails.newgamedetails.activity

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

sealed class ItemState: Parcelable {

    @Parcelize
    object Collapsed: ItemState()

    @Parcelize
    object Expanded: ItemState()

    @Parcelize
    object StartCollapse: ItemState()

    @Parcelize
    object StartExpand: ItemState()

}
