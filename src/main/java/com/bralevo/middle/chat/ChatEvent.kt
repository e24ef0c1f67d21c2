/*
 * Holds the events the chat reports; closing is the only one.
 */
package com.bralevo.middle.chat

enum class ChatEvent {
    CLOSED
}
