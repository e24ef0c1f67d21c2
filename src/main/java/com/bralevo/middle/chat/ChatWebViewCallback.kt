/*
 * Carries the chat page's close call from JavaScript into a Kotlin flow of ChatEvent values.
 */
package com.bralevo.middle.chat

import android.webkit.JavascriptInterface

import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.corouatines.onNext

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

internal class ChatWebViewCallback {
    /**
     * A default MutableSharedFlow has no replay, so late collectors miss earlier close events.
     */
    private val eventSubject: MutableSharedFlow<ChatEvent> = MutableSharedFlow()


    val flow: Flow<ChatEvent>
        get() = eventSubject

    @JavascriptInterface
    fun onCloseChat() {
        Logger.d(LOG_TAG,"Chat Close Event")
        eventSubject.onNext(ChatEvent.CLOSED)
    }

    companion object {
        const val LOG_TAG = "ChatWebViewCallbacks"
    }
}
