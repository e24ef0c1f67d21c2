package com.bralevo.unified.chat

import com.bralevo.middle.IMiddleLayer
import com.bralevo.middle.chat.ChatEvent
import com.bralevo.unified.ui.BasePresenter
import com.bralevo.unified.utils.Logger
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

/**
 * The chat presenter class.
 *
 * @param view the chat view.
 * @param uiScope the UI scope.
 * @param navigator the chat navigator.
 * @param middleLayer the middle layer.
 */
class ChatPresenter(
    view: ChatContract.View,
    private val uiScope: CoroutineScope,
    navigator: ChatContract.Navigator,
    middleLayer: IMiddleLayer,
    private var isErrorShown: Boolean
) : BasePresenter<ChatContract.View, ChatContract.Navigator>(view, navigator), ChatContract.Presenter {

    // The Middle layer chat object.
    private val chat = middleLayer.chat

    // The running chat events collector, if any.
    private var eventsJob: Job? = null

    /**
     * Companion object.
     */
    companion object {
        /**
         * 20 seconds, i.e. 20,000 ms.
         */
        private val TIMEOUT = TimeUnit.SECONDS.toMillis(20)
    }

    /**
     * Initialize the chat.
     */
    private fun initChat() {
        uiScope.launch {
            try {
                // Creates chat view within 20 seconds
                val chatView = withContext(Dispatchers.IO + Job()) {
                    // On timeout this throws, which the catch below handles like any other failure
                    // to create the chat view.
                    withTimeout(TIMEOUT) {
                        chat.createChatView()
                    }
                }
                view.showChat(chatView)
                onChatInitialized()
            } catch (e: Throwable) {
                if (e is CancellationException && e !is TimeoutCancellationException) throw e
                // Once set, this stops later onResume calls from retrying, so the error stays up
                // until the user dismisses it through onErrorClosed.
                isErrorShown = true
                view.showError()
                view.hideProgress()
                // Reset runs in its own coroutine so that a failure in it is only logged and
                // cannot escape the catch block.
                uiScope.launch { runCatching { chat.reset() }.onFailure { Logger.trace(it) } }
            }
        }
    }

    /**
     * Receives chat events.
     */
    private fun observeChatEvents() {
        // Errors from the event stream or from onChatClose are logged by catch instead of failing
        // the collector launched in uiScope.
        eventsJob = chat.chatEvents
            .onEach {
                when (it) {
                    ChatEvent.CLOSED -> onChatClose()
                    else -> {}
                }
            }
            .onCompletion { }
            .catch { Logger.trace(it) }
            .launchIn(uiScope)
    }

    /**
     * Close current screen on chat close event.
     */
    private fun onChatClose() {
        // Reset runs in the background, so closing the screen does not wait for it.
        uiScope.launch { runCatching { chat.reset() }.onFailure { Logger.trace(it) } }
        navigator?.closeCurrentScreen()
    }

    /**
     * Hides progress on chat initialized.
     */
    private fun onChatInitialized() {
        view.hideProgress()
    }

    /**
     * Closes current screen on error.
     */
    override fun onErrorClosed() {
        onChatClose()
    }

    /**
     * Initializes the chat and observes it's events.
     */
    override fun onResume() {
        if (!isErrorShown && eventsJob?.isActive != true) {
            view.showProgress()
            initChat()
            observeChatEvents()
        }
    }
}
