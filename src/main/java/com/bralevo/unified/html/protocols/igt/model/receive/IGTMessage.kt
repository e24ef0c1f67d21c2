/*
 * Base for IGT messages. It holds the "message" type name and the "Version" field, which is
 * "1.0.2" when a subclass constructor leaves it out.
 */
package com.bralevo.unified.html.protocols.igt.model.receive

import com.google.gson.annotations.SerializedName
import com.bralevo.unified.html.protocols.ExecutableMessage

/**
 * Base class for messages in IGT protocol
 */
abstract class IGTMessage (
    val message: String,
    @SerializedName("Version")
    val version: String = "1.0.2"
) : ExecutableMessage() {
    /**
     * Only the type name appears; version is left out.
     */
    override fun toString(): String {
        return "IGTMessage(message='$message')"
    }
}
