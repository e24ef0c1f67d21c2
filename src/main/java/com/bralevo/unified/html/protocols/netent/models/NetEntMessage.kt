package com.bralevo.unified.html.protocols.netent.models

import com.bralevo.unified.html.protocols.ExecutableMessage

/**
 * Base class for events received in the NetEnt protocol: ["event", name, args...].
 */
abstract class NetEntMessage(val name: String) : ExecutableMessage() {
    override fun toString(): String {
        return "NetEntMessage(name='$name')"
    }
}
