/*
 * Holds two flags for the fingerprint login dialog, detected and failed, and saves them through
 * Parcelable as one byte each. The parcel constructor and writeToParcel must keep the same order,
 * detected first and then failed, or the values come back swapped.
 */
package com.bralevo.unified.dialogs.fingerprint.login

import android.os.Parcel
import android.os.Parcelable

class BaseFingerprintLoginModel() : BaseFingerprintLoginDialogContract.Model, Parcelable {

    private var isDetected: Boolean = false
    private var isFailed: Boolean = false

    override fun isDetected(): Boolean {
        return isDetected
    }

    override fun setDetected(detected: Boolean) {
        this.isDetected = detected
    }

    override fun isFailed(): Boolean {
        return isFailed
    }

    override fun setFailed(failed: Boolean) {
        this.isFailed = failed
    }

    /**
     * Reads the bytes in the order writeToParcel wrote them. Any nonzero byte counts as true.
     */
    constructor(parcel: Parcel) : this(){
        isDetected = parcel.readByte() != 0.toByte()
        isFailed = parcel.readByte() != 0.toByte()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeByte(if (isDetected) 1 else 0)
        parcel.writeByte(if (isFailed) 1 else 0)

    }

    /**
     * Returns 0 because the parcel holds only the two plain bytes and no file descriptors.
     */
    override fun describeContents(): Int = 0

    /**
     * Android locates the creator through this companion, named CREATOR, when it rebuilds the
     * model from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<BaseFingerprintLoginModel> {
        override fun createFromParcel(parcel: Parcel): BaseFingerprintLoginModel {
            return BaseFingerprintLoginModel(parcel)
        }

        override fun newArray(size: Int): Array<BaseFingerprintLoginModel?> {
            return arrayOfNulls(size)
        }
    }
}
