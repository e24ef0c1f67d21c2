package com.bralevo.middle.chat

import android.webkit.WebView

import kotlinx.coroutines.flow.Flow

interface Chat {
    val chatEvents: Flow<ChatEvent>

    /**
     * Initialize the chat for web view.
     */
    suspend fun createChatView(): WebView?

    /**
     * Resets the chat.
     */
    suspend fun reset()


    /**
     * Signals a chat setup failure; it carries no message or cause.
     */
    class ChatInitializationException : Exception()


}
