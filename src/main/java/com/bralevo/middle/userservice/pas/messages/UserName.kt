/*
 * Gson model wrapping the username string nested under a username key.
 */
package com.bralevo.middle.userservice.pas.messages

import com.google.gson.annotations.SerializedName

class UserName {
    @SerializedName("username")
    var userName: String? = null
}
