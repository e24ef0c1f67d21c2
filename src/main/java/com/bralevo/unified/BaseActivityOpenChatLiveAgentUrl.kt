package com.bralevo.unified

/**
 * Fetches the Live Agent chat URL.
 */
@Suppress("NOTHING_TO_INLINE")
internal suspend inline fun BaseActivity.openChatLiveAgentUrl(): String =
    middleLayer.liveAgentChatHelper.getChatUrl()
