/*
 * Asks the client platform to show a page of the given type.
 */
package com.bralevo.unified.html.protocols.platform.model

import com.bralevo.unified.html.protocols.platform.ClientPlatform

class ShowPage(id: Long) : PlatformMessage(id) {

    var pageType: String? = null

    override fun execute(platform: ClientPlatform) {
        // The pageType property must be set before execution; otherwise this throws
        // NullPointerException.
        platform.showPage(pageType!!)
    }
}
