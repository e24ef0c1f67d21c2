/*
 * Holds a parcelable snapshot of scroll enabling, last visible item index and login flag.
 */
package com.bralevo.middle.promotions

import kotlinx.android.parcel.Parcelize
import android.os.Parcelable

@Parcelize data class DataContainer(
                                    var isScrollEnable : Boolean,
                                    var lastVisibleItem : Int,
                                    var isLogin : Boolean
) : Parcelable
