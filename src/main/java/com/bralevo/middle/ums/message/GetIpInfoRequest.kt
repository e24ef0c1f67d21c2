/*
 * Builds a request for client IP info. Callers set a correlation id and a casino, and the
 * correlation id is exposed through IGetClientIpRequest.
 */
package com.bralevo.middle.ums.message

import com.bralevo.core.messages.api.RequestMessage
import com.bralevo.system.common.types.messages.MessagesEnum
import com.bralevo.ums.common.types.clientconfig.IGetClientIpRequest

class GetIpInfoRequest : RequestMessage(ID), IGetClientIpRequest {
    private var correlationId: String? = null

    private var casino: String? = null

    // The interface requires a non-null id; it must be set before it is read.
    override fun getCorrelationId(): String {
        // The !! throws NullPointerException if setCorrelationId was never called or was passed
        // null.
        return correlationId!!
    }

    fun setCorrelationId(correlationId: String?) {
        this.correlationId = correlationId
    }

    fun setCasino(casino: String?) {
        this.casino = casino
    }

    override fun toString(): String {
        // Only the casino appears in this text, not the correlation id.
        return "UMSGW_GetIpInfoRequest [casino=" + casino + "]"
    }

    companion object {
        /**
         * ID is a mutable var that is read each time a request is constructed, so reassigning it
         * changes the id of every later request.
         */
        var ID: Int? = MessagesEnum.UMSGW_GetIpInfoRequest.id
    }
}
