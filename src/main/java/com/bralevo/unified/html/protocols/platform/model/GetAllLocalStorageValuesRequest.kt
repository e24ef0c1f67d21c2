/*
 * Asks the client platform for all local storage values, passing along the frame name, which may
 * be null.
 */
package com.bralevo.unified.html.protocols.platform.model

import com.bralevo.unified.html.protocols.platform.ClientPlatform

class GetAllLocalStorageValuesRequest(id: Long) : PlatformMessage(id) {

    var frameName: String? = null

    override fun execute(platform: ClientPlatform) {
        platform.onGetAllLocalStorageValuesRequest(frameName)
    }

}
