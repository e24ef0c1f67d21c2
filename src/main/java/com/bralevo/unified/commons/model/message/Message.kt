package com.bralevo.unified.commons.model.message

/**
 * A message waiting for the player on the server: a dialog message or toaster messages.
 */
interface Message
