/*
 * Success reply to a change-favorites request holding an optional ChangePlayerFavoritesInfo. Its
 * id is a nullable Int taken directly from MessagesEnum.
 */
package com.bralevo.unified.network.types.favorites

import com.bralevo.core.messages.api.DataResponseMessage
import com.bralevo.system.common.types.messages.MessagesEnum

class ChangePlayerFavoritesResponse : DataResponseMessage<ChangePlayerFavoritesInfo> {

    constructor() : super(ID, null)

    constructor(info: ChangePlayerFavoritesInfo?) : super(ID, info)

    companion object {
        var ID: Int? = MessagesEnum.UMSGW_UMSChangePlayerFavoritesResponse.id
    }

}
