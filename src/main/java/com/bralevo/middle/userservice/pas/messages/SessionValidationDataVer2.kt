/*
 * Variant of SessionValidationData that reads the SessionValidationByPasswordChangeData key as a
 * boolean array.
 */
package com.bralevo.middle.userservice.pas.messages

import com.google.gson.annotations.SerializedName

class SessionValidationDataVer2 : SessionValidationData() {

    @SerializedName("SessionValidationByPasswordChangeData")
    override var sessionValidationByPasswordChangeData: BooleanArray? = null
}
