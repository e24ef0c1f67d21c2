/*
 * Base of the received UCIP messages, each of which overrides type with the "_type" key and
 * supplies execute from ExecutableMessage.
 */
package com.bralevo.unified.html.protocols.ucip.model.receive

import com.bralevo.unified.html.protocols.ExecutableMessage

abstract class UCIPMessage(open val type: String = "null") : ExecutableMessage() {

    /**
     * For type "pause" this gives Message["_type":pause], with the value unquoted.
     */
    override fun toString(): String {
        return "Message[\"_type\":$type]"
    }

}
