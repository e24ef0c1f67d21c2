/*
 * Carries a waiting message's id, text, type and games flag, and lets Android rebuild it from a
 * Parcel.
 */
package com.bralevo.unified.commons.model.message

import android.os.Parcel
import android.os.Parcelable

class WaitingMessage @JvmOverloads constructor(var id: String, var message: String, var type: String, var withGames: Boolean = false) : Parcelable, Message {

    // Missing strings in the parcel fall back to empty values
    constructor(parcel: Parcel) : this(
            parcel.readString() ?: "",
           parcel.readString() ?: "",
           parcel.readString() ?: "",
        parcel.readInt() == 1) {
    }

    /**
     * Fields go out in the order the Parcel constructor reads them, so reordering either side
     * scrambles the values.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(message)
        dest.writeString(type)
        // The flag is written as 1 or 0 because the reader treats only 1 as true.
        dest.writeInt(if (withGames) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static Java field, which Android looks up when
         * unparceling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<*> = object : Parcelable.Creator<WaitingMessage?> {
            override fun createFromParcel(`in`: Parcel): WaitingMessage? {
                return WaitingMessage(`in`)
            }

            override fun newArray(size: Int): Array<WaitingMessage?> {
                return arrayOfNulls(size)
            }
        }
    }

}
