package com.bralevo.unified.html.protocols.netent.models.transmit

/**
 * Command sent to a NetEnt game to switch its audio; toString gives the text sent,
 * ["call", "toggleAudio", state].
 */
class NEToggleAudio(private val enabled: Boolean) {
    override fun toString(): String {
        return "[\"call\",\"toggleAudio\",$enabled]"
    }
}
