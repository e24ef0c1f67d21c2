/*
 * Request message for changing favorites, holding a request type and a list of game types. Both
 * stay null until set, and toString prints them before the base class text.
 */
package com.bralevo.unified.network.types.favorites

import com.bralevo.core.messages.api.RequestMessage
import com.bralevo.system.common.types.messages.MessagesEnum

class ChangePlayerFavoritesRequest : RequestMessage(ID) {

    var requestType: String? = null
    var gameTypes: List<String>? = null

    companion object {
        val ID = MessagesEnum.UMSGW_UMSChangePlayerFavoritesRequest.id
    }

    override fun toString(): String {
        return "ChangePlayerFavoritesRequest [requestType=" + requestType +
                ", gameTypes=" + gameTypes +
                ", " + super.toString() + "]"
    }

}
