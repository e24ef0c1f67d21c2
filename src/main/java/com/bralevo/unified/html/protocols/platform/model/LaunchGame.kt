/*
 * Tells the client platform to launch the named game.
 */
package com.bralevo.unified.html.protocols.platform.model

import com.bralevo.unified.html.protocols.platform.ClientPlatform

class LaunchGame(id: Long) : PlatformMessage(id) {

    var game: String? = null

    override fun execute(platform: ClientPlatform) {
        // The game property must be set before execution; otherwise this throws
        // NullPointerException.
        platform.onLaunchGame(game!!)
    }
}
