/*
 * Declares the IP info error response, carrying an OGPBaseUmsError and created with its message id
 * and no data.
 */
package com.bralevo.middle.ums.message

import com.bralevo.core.messages.api.DataResponseMessage
import com.bralevo.system.common.types.galaxy.OGPBaseUmsError
import com.bralevo.system.common.types.messages.MessagesEnum

class GetIpInfoErrorResponse : DataResponseMessage<OGPBaseUmsError>(MessagesEnum.UMSGW_GetIpInfoErrorResponse.id, null)
