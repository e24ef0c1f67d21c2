/*
 * Gson model of a terms-and-conditions validation entry: its version URL and reference.
 */
package com.bralevo.middle.userservice.pas.messages

import com.google.gson.annotations.SerializedName

class SessionValidationByTCVersionData {
    @SerializedName("tcVersionUrl")
    var tcVersionUrl: String? = null
    @SerializedName("termVersionReference")
    var termVersionReference: String? = null
}
