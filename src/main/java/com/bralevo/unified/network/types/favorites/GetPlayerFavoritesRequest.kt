/*
 * Request message listing which favorites to fetch. requestedFavorites stays null until set, and
 * toString appends the base class text after the list.
 */
package com.bralevo.unified.network.types.favorites

import com.bralevo.core.messages.api.RequestMessage
import com.bralevo.system.common.types.messages.MessagesEnum

class GetPlayerFavoritesRequest : RequestMessage(ID) {

    var requestedFavorites: List<String>? = null

    companion object {
        val ID = MessagesEnum.UMSGW_UMSGetPlayerFavoritesRequest.id
    }

    override fun toString(): String {
        return "GetPlayerFavoritesRequest [requestedFavorites=" + requestedFavorites +
                ", " + super.toString() + "]"
    }

}
