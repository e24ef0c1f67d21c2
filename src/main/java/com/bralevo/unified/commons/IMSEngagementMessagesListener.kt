package com.bralevo.unified.commons

/**
 * A screen that decides how the server's engagement messages (pop-ups, toasters) behave over it.
 */
interface IMSEngagementMessagesListener {
    /** A game shown in redirect mode, over which pop-ups wait. */
    fun isRedirectMode(): Boolean

    /** True: only new messages are shown, not those already on screen elsewhere. */
    fun skipMessageProcessing(): Boolean
}
