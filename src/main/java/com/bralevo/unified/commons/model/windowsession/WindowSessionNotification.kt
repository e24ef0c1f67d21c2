/*
 * Carries a dialog id and two close-behaviour flags through Android Parcels. writeToParcel and the
 * Parcel constructor must handle the fields in the same order, the string and then two ints, for
 * values to come back intact; CREATOR rebuilds instances through that constructor.
 */
package com.bralevo.unified.commons.model.windowsession

import android.os.Parcel
import android.os.Parcelable

open class WindowSessionNotification(val dialogId: String?,
                                     var isManualClose: Boolean,
                                     var survivesLogout: Boolean): Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt() == 1,
        parcel.readInt() == 1)

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(dialogId)
        // Booleans travel as ints with 1 for true; the constructor reads any other value as false.
        dest.writeInt(if(isManualClose) 1 else 0)
        dest.writeInt(if(survivesLogout) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<WindowSessionNotification> {
            override fun newArray(size: Int): Array<WindowSessionNotification?> {
                return arrayOfNulls(size)
            }

            override fun createFromParcel(parcel: Parcel): WindowSessionNotification? {
                return WindowSessionNotification(parcel)
            }
        }

        var BUNDLE_KEY = "WindowSessionNotification"
    }
}
