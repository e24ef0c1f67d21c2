/*
 * Suspends until the given chat implementation loads the chat code, then returns that string.
 */
package com.bralevo.middle.chat

suspend inline fun chatCodeDeferred(chatImpl: ChatImpl): String = chatImpl.loadChatCode()
