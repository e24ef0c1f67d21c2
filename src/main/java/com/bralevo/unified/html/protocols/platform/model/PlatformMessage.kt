/*
 * Base class for platform messages: it keeps the message id, sends a generic handler on to that
 * handler's platform handler, and leaves each subclass to act on that platform.
 */
package com.bralevo.unified.html.protocols.platform.model

import com.bralevo.unified.html.protocols.ExecutableMessage
import com.bralevo.unified.html.protocols.MessageHandler
import com.bralevo.unified.html.protocols.platform.ClientPlatform

abstract class PlatformMessage(val iD: Long) : ExecutableMessage() {

    override fun execute(handler: MessageHandler) {
        execute(handler.protocolHandler)
    }

    abstract fun execute(platform: ClientPlatform)

    /**
     * A message with id 5 prints as Message["id":5].
     */
    override fun toString(): String {
        return "Message[\"id\":$iD]"
    }

}
