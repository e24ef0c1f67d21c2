/*
 * Gson model of a toaster message button, holding nullable type, input and label strings and a
 * nested Action parsed from the "action" object.
 */
package com.bralevo.middle.features.toastermessage.json

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Button {
    @Expose
    @SerializedName("_type")
    var type: String? = null

    @Expose
    @SerializedName("buttonType")
    var buttonType: String? = null

    @Expose
    @SerializedName("buttonInput")
    var buttonInput: String? = null

    @Expose
    @SerializedName("buttonText")
    var buttonText: String? = null

    @Expose
    @SerializedName("action")
    var action: Action? = null
}
