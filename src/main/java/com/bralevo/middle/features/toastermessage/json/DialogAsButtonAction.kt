package com.bralevo.middle.features.toastermessage.json

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * What a tap on a message that acts as a button does: submit its input, or close it.
 */
enum class DialogAsButtonAction {
    @Expose
    @SerializedName("submit")
    Submit,

    @Expose
    @SerializedName("close")
    Close
}
