/*
 * Error reply to a get-favorites request, carrying an optional GetPlayerFavoritesError under its
 * MessagesEnum id converted to Int. The empty constructor leaves the payload null.
 */
package com.bralevo.unified.network.types.favorites

import com.bralevo.core.messages.api.DataResponseMessage
import com.bralevo.system.common.types.messages.MessagesEnum

class GetPlayerFavoritesErrorResponse : DataResponseMessage<GetPlayerFavoritesError> {

    constructor() : super(ID, null)

    constructor(error: GetPlayerFavoritesError?) : super(ID, error)

    companion object {
        var ID = MessagesEnum.UMSGW_UMSGetPlayerFavoritesErrorResponse.id.toInt()
    }
}
