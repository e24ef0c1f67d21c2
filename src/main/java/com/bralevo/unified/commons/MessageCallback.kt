package com.bralevo.unified.commons

/**
 * A receiver of the server's waiting messages (WaitingMessagesManager is one): the type that the
 * message sources hand their messages to. Its callers call no member of it.
 */
interface MessageCallback
