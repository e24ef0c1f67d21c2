/*
 * Base class for decoded protocol messages; it holds the event type and shows it in toString.
 */
package com.bralevo.unified.html.protocols.scientificgames.model.receive

import com.bralevo.unified.html.protocols.ExecutableMessage
import com.bralevo.unified.html.protocols.scientificgames.SGMapper.TYPE

abstract class SGMessage(open val type: String = "null") : ExecutableMessage() {

    /**
     * A gameRevealed message prints as Message["_gcmevent":gameRevealed].
     */
    override fun toString(): String {
        return "Message[\"_$TYPE\":$type]"
    }
}
