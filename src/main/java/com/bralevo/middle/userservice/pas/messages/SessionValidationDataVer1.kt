/*
 * Variant of SessionValidationData that reads the SessionValidationByPasswordChangeData key as an
 * array of password policy objects.
 */
package com.bralevo.middle.userservice.pas.messages

import com.google.gson.annotations.SerializedName

class SessionValidationDataVer1 : SessionValidationData() {

    @SerializedName("SessionValidationByPasswordChangeData")
    override var sessionValidationByPasswordChangeData: Array<SessionValidationByPasswordChangeData>? = null
}
