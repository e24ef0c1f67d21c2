package com.bralevo.middle.features.toastermessage.json

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * How long a message stays on screen: [value] of the java.util.concurrent.TimeUnit named by
 * [timeUnit] ("SECONDS"); 0 means as long as the dialog.
 */
class TimeToDisplay {
    @Expose
    @SerializedName("value")
    var value: Int? = null

    @Expose
    @SerializedName("timeUnit")
    var timeUnit: String? = null
}
