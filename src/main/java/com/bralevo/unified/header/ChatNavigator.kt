package com.bralevo.unified.header

/**
 * A navigator that can open the live chat; the header's chat button calls it.
 */
interface ChatNavigator {
    fun openChat()
}
