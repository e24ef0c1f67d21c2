/*
 * Hand-written parcelable implementation of the fingerprint model. writeToParcel stores login,
 * password and the two flags, one byte each. The Parcel constructor, reached through CREATOR,
 * reads them back in the same order.
 */
package com.bralevo.unified.login.fingerprint

import android.os.Parcel
import android.os.Parcelable

class FingerprintModel() : FingerprintHelper.Model {
    override var login: String = ""
    override var password: String = ""
    override var showEnabledDialog: Boolean = true
    override var showLoadingView: Boolean = false

    /**
     * Fields must be read in exactly the order writeToParcel writes them, or values shift into the
     * wrong fields. A null string read becomes empty.
     */
    constructor(parcel: Parcel) : this() {
        login = parcel.readString() ?: ""
        password = parcel.readString() ?: ""
        // Any nonzero byte reads as true; writeToParcel only ever writes 1 or 0.
        showEnabledDialog = parcel.readByte() != 0.toByte()
        showLoadingView = parcel.readByte() != 0.toByte()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(login)
        parcel.writeString(password)
        parcel.writeByte(if (showEnabledDialog) 1 else 0)
        parcel.writeByte(if (showLoadingView) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FingerprintModel> {
        override fun createFromParcel(parcel: Parcel): FingerprintModel {
            return FingerprintModel(parcel)
        }

        override fun newArray(size: Int): Array<FingerprintModel?> {
            return arrayOfNulls(size)
        }
    }
}
