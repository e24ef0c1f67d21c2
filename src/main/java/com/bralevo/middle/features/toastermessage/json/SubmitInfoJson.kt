package com.bralevo.middle.features.toastermessage.json

import com.google.gson.annotations.SerializedName

/**
 * The player's answer to a message, sent back to the server.
 */
class SubmitInfoJson {
    @SerializedName("dialogId")
    var dialogId: String? = null

    @SerializedName("input")
    var input: String? = null
}
