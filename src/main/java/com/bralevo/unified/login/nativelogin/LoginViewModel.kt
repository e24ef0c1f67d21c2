package com.bralevo.unified.login.nativelogin

import android.os.Parcel
import android.os.Parcelable

/**
 * What the native login screen shows: loading, the error text and which field it concerns (user
 * name, password, or the server). Kept in the screen's saved state, so a recreated screen shows
 * the same.
 */
class LoginViewModel() : Parcelable {

    var isLoading: Boolean = false
    var error: String? = null
    var isUserNameError: Boolean = false
    var isPasswordError: Boolean = false
    var isServerError: Boolean = false

    constructor(parcel: Parcel) : this() {
        isLoading = parcel.readByte() != 0.toByte()
        error = parcel.readString()
        isUserNameError = parcel.readByte() != 0.toByte()
        isPasswordError = parcel.readByte() != 0.toByte()
        isServerError = parcel.readByte() != 0.toByte()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeByte(if (isLoading) 1 else 0)
        parcel.writeString(error)
        parcel.writeByte(if (isUserNameError) 1 else 0)
        parcel.writeByte(if (isPasswordError) 1 else 0)
        parcel.writeByte(if (isServerError) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<LoginViewModel> {
        override fun createFromParcel(parcel: Parcel): LoginViewModel = LoginViewModel(parcel)

        override fun newArray(size: Int): Array<LoginViewModel?> = arrayOfNulls(size)
    }
}
