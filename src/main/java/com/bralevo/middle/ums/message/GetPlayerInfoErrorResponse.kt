/*
 * Error response for a player info request, carrying an OGPBaseUmsError. toString serializes the
 * whole object to JSON with a new Gson instance.
 */
package com.bralevo.middle.ums.message

import com.google.gson.Gson
import com.bralevo.core.messages.api.DataResponseMessage
import com.bralevo.system.common.types.galaxy.OGPBaseUmsError
import com.bralevo.system.common.types.messages.MessagesEnum

class GetPlayerInfoErrorResponse : DataResponseMessage<OGPBaseUmsError>(MessagesEnum.UMSGW_UMSGetPlayerInfoErrorResponse.id, null) {
    override fun toString(): String {
        return Gson().toJson(this)
    }
}
