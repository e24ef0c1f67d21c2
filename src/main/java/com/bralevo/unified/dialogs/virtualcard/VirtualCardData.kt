/*
 * A Parcelable holder that carries the player's names, sex and raw QR image bytes through the
 * dialog's arguments and saved state.
 */
package com.bralevo.unified.dialogs.virtualcard

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class VirtualCardData(var firstName: String? = null,
                           var lastName: String? = null,
                           var sex: String? = null,
                           val qrCodeBytes: ByteArray? = null) : Parcelable {
    override fun describeContents() = 0
}
