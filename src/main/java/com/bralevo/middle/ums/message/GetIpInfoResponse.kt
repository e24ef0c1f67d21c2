/*
 * Wraps GetIpInfo as the IP info response data. The no-argument constructor creates a response
 * with no data.
 */
package com.bralevo.middle.ums.message

import com.bralevo.core.messages.api.DataResponseMessage
import com.bralevo.system.common.types.messages.MessagesEnum

class GetIpInfoResponse : DataResponseMessage<GetIpInfo> {
    constructor() : super(ID, null)
    constructor(info: GetIpInfo?) : super(ID, info)
    companion object {
        const val serialVersionUID = 1L
        var ID: Int? = MessagesEnum.UMSGW_GetIpInfoResponse.id
    }
}
