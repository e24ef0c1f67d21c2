/*
 * Base request message that adds an optional error level to RequestMessage and prints it before
 * the parent's own string form.
 */
package com.bralevo.system.gateway.security.authentication.messages.galaxy

import com.bralevo.core.messages.api.RequestMessage

abstract class AbstractUMSRequest(id: Int?) : RequestMessage(id) {
    var errorLevel: Int? = null

    constructor(id: Int?, errorLevel: Int?) : this(id) {
        this.errorLevel = errorLevel
    }

    override fun toString() = "AbstractUMSRequest [errorLevel=${errorLevel}, ${super.toString()}]"

}
