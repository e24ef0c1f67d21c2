/*
 * Login-by-token response holding UmsLoginByTokenData. It is created with the
 * UMSGW_UMSLoginResponse id and no data, and toString renders it through Gson.
 */
package com.bralevo.middle.ums.message

import com.google.gson.Gson
import com.bralevo.core.messages.api.DataResponseMessage
import com.bralevo.middle.ums.message.data.UmsLoginByTokenData
import com.bralevo.system.common.types.messages.MessagesEnum

class UmsLoginByTokenResponse : DataResponseMessage<UmsLoginByTokenData>(MessagesEnum.UMSGW_UMSLoginResponse.id, null) {
    override fun toString(): String {
        return Gson().toJson(this)
    }
}
