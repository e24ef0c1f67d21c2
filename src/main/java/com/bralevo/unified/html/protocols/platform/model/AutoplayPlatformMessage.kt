/*
 * Carries an autoplay flag from a platform message and passes it to the client platform's autoplay
 * callback when the message is executed.
 */
package com.bralevo.unified.html.protocols.platform.model

import com.bralevo.unified.html.protocols.platform.ClientPlatform

class AutoplayPlatformMessage(id: Long) : PlatformMessage(id) {
    var started: Boolean = false

    override fun execute(platform: ClientPlatform) {
        platform.onAutoPlay(started)
    }
}
