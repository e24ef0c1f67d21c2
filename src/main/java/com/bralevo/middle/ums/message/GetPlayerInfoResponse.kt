/*
 * Player info response carrying GetPlayerInfoData, created with its message id and no data.
 * toString renders it as JSON through Gson.
 */
package com.bralevo.middle.ums.message

import com.google.gson.Gson
import com.bralevo.core.messages.api.DataResponseMessage
import com.bralevo.middle.ums.message.data.GetPlayerInfoData
import com.bralevo.system.common.types.messages.MessagesEnum

class GetPlayerInfoResponse : DataResponseMessage<GetPlayerInfoData>(MessagesEnum.UMSGW_UMSGetPlayerInfoResponse.id, null) {
    override fun toString(): String {
        return Gson().toJson(this)
    }
}
