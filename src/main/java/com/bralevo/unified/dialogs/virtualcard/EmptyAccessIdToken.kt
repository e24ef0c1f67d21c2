package com.bralevo.unified.dialogs.virtualcard

/**
 * The player has no active ID token, so no virtual card QR code can be built for them.
 */
class EmptyAccessIdToken : Exception("The player has no active ID token")
