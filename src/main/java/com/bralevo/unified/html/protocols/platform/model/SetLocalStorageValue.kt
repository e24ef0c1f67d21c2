/*
 * Writes one key and value to the client platform's local storage; both are passed on unchanged,
 * even when null.
 */
package com.bralevo.unified.html.protocols.platform.model

import com.bralevo.unified.html.protocols.platform.ClientPlatform

class SetLocalStorageValue(id: Long) : PlatformMessage(id) {

    var frameName: String? = null
    var key: String? = null
    var value: String? = null

    override fun execute(platform: ClientPlatform) {
        platform.setLocalStorageValue(key, value)
    }

}
