package com.bralevo.unified.header.subheader

/**
 * A sub header with a chat button that shows the count of unread chat messages.
 */
interface ChatStateView {
    fun updateUnreadMessagesCount(messagesCount: Int)
}
