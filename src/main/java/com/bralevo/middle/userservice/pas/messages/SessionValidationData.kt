package com.bralevo.middle.userservice.pas.messages

import com.google.gson.annotations.SerializedName

open class SessionValidationData {
    // No data in the base class; versioned subclasses supply the parsed value
    open val sessionValidationByPasswordChangeData: Any?
        get() = null

    /**
     * Mapped from an array, so several entries may arrive.
     */
    @SerializedName("SessionValidationByTCVersionData")
    var sessionValidationByTCVersionData: Array<SessionValidationByTCVersionData>? = null
}
