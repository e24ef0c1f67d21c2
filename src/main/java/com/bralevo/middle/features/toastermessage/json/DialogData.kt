/*
 * Holds one dialog's JSON as Gson fills it, each property matched by its SerializedName key and
 * left null when the key is absent. Nested buttons, display timing and an Action come as their own
 * types, and showImmediately turns the display behavior into a single flag.
 */
package com.bralevo.middle.features.toastermessage.json

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class DialogData {
    @Expose
    @SerializedName("_type")
    var type: String? = null

    @Expose
    @SerializedName("buttons")
    var buttons: List<Button>? = null

    @Expose
    @SerializedName("imageUrl")
    var imageUrl: String? = null

    @Expose
    @SerializedName("closeButtonInput")
    var closeButtonInput: String? = null

    @Expose
    @SerializedName("displayBehavior")
    var displayBehavior: Behavior? = null

    @Expose
    @SerializedName("timeToDisplay")
    var timeToDisplay: TimeToDisplay? = null

    @Expose
    @SerializedName("dialogAsButtonAction")
    var dialogAsButtonAction: Action? = null

    @Expose
    @SerializedName("dialogAsButtonInput")
    var dialogAsButtonInput: String? = null

    /**
     * True only for Immediate. A null displayBehavior, or a value Gson could not map, behaves like
     * Default.
     */
    val showImmediately: Boolean
        get() = (displayBehavior == Behavior.Immediate)

    /**
     * JSON strings map by SerializedName: "immediate" to Immediate, "afterGameRoundAndAutoplay" to
     * Default.
     */
    enum class Behavior {
        @Expose
        @SerializedName("immediate")
        Immediate,

        @Expose
        @SerializedName("afterGameRoundAndAutoplay")
        Default
    }
}
