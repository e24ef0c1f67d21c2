/*
 * Gson login response adding session validation data and a nested username object.
 */
package com.bralevo.middle.userservice.pas.messages

import com.google.gson.annotations.SerializedName

open class LoginResponseMessage : PassResponseMessage() {

    @SerializedName("sessionValidationData")
    var sessionValidationData: SessionValidationData? = null

    @SerializedName("username")
    var userName: UserName? = null
}
