/*
 * Holds a correlation id and a country as nullable IInfo data that only code inside this class can
 * assign.
 */
package com.bralevo.middle.ums.message

import com.bralevo.core.common.types.api.IInfo

class GetIpInfo : IInfo {
    var correlationId: String? = null
        private set
    var country: String? = null
        private set

    override fun toString(): String {
        return "GetIpInfo [country=" + country + ", correlationId=" + correlationId + "]"
    }
    companion object {
        const val serialVersionUID = 1L
    }
}
