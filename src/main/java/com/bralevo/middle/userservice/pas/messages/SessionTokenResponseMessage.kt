/*
 * Response with session token data, where username is a plain string rather than a nested object.
 */
package com.bralevo.middle.userservice.pas.messages

import com.google.gson.annotations.SerializedName

class SessionTokenResponseMessage : PassResponseMessage() {

    @SerializedName("sessionToken")
    var sessionTokenData: SessionTokenData? = null

    @SerializedName("username")
    var userName: String? = null

}
