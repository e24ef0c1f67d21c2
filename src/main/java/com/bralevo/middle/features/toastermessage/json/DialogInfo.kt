package com.bralevo.middle.features.toastermessage.json

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * A message the server asks the app to show (its "dialogInfo" JSON): the text, how to show it and
 * where it belongs.
 */
class DialogInfo {
    @Expose
    @SerializedName("dialogId")
    var dialogId: String? = null

    @Expose
    @SerializedName("message")
    var message: String? = null

    @Expose
    @SerializedName("dialogData")
    var dialogData: DialogData? = null

    @Expose
    @SerializedName("dialogSubscriptionType")
    var dialogSubscriptionType: List<String>? = null

    @Expose
    @SerializedName("isEngagement")
    var isEngagement: Boolean = false
}
