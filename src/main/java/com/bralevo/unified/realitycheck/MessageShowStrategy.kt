package com.bralevo.unified.realitycheck

/**
 * How a reality check message reaches the player.
 */
interface MessageShowStrategy {

    suspend fun process(dialogId: String?, message: String?, actions: List<String>)
}
