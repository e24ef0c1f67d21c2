package com.bralevo.unified.commons.model.message

/**
 * The toaster messages waiting for the player, each its toaster JSON.
 */
class ToasterWaitingMessage(val toasterWaitingMessages: List<String>) : Message
