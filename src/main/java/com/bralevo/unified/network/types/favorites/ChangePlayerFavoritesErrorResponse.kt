/*
 * Error reply to a change-favorites request, carrying an optional ChangePlayerFavoritesError under
 * its MessagesEnum id converted to Int. The no-argument constructor leaves the payload null.
 */
package com.bralevo.unified.network.types.favorites

import com.bralevo.core.messages.api.DataResponseMessage
import com.bralevo.system.common.types.messages.MessagesEnum

class ChangePlayerFavoritesErrorResponse : DataResponseMessage<ChangePlayerFavoritesError> {

    constructor() : super(ID, null)

    constructor(error: ChangePlayerFavoritesError?) : super(ID, error)

    companion object {
        var ID = MessagesEnum.UMSGW_UMSChangePlayerFavoritesErrorResponse.id.toInt()
    }

}
