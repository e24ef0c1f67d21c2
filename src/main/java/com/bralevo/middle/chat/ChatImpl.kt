package com.bralevo.middle.chat

import android.annotation.SuppressLint
import android.content.Context
import android.util.Pair
import android.webkit.WebView
import com.bralevo.middle.geturls.GetUrls
import com.bralevo.middle.userservice.UserService
import com.bralevo.unified.commons.UrlType
import com.bralevo.unified.utils.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * The lobby's own web chat: a WebView on the chat page (url "new_chat_base") that, once loaded,
 * gets a script logging the player in with a web-chat token. A login or logout drops the chat, so
 * the next one is built for the new player.
 */
class ChatImpl(
    private val context: Context,
    private val userService: UserService,
    private val getUrls: GetUrls
) : Chat {

    @PublishedApi
    internal val chatCallbacks = ChatWebViewCallback()

    private var chatView: WebView? = null

    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    override val chatEvents: Flow<ChatEvent>
        get() = chatCallbacks.flow

    init {
        userService.userStateFlow
            .distinctUntilChanged(LoginStateEquality)
            .onEach {
                onCollected(it)
                reset()
            }
            .onCompletion { ignoreCollectFailure(this, it) }
            .catch { logCollectFailure(Logger, this, it) }
            .launchIn(scope)
    }

    override suspend fun createChatView(): WebView? {
        val code = chatCodeDeferred(this)
        val url = getUrls.getUrl(UrlType.NEW_CHAT_BASE)
        return withContext(Dispatchers.Main) {
            chatView ?: initializeWebView(this@ChatImpl, code, url).also { chatView = it }
        }
    }

    override suspend fun reset() {
        withContext(Dispatchers.Main) {
            chatView?.destroy()
            chatView = null
        }
    }

    /** The script the chat page runs once loaded: it logs the player in with a fresh web-chat token. */
    @PublishedApi
    internal suspend fun loadChatCode(): String {
        val credentials = userCredentialsPair(this)
        return "window.chatLogin(${JSONObject.quote(credentials.first)}, ${JSONObject.quote(credentials.second)});"
    }

    @SuppressLint("SetJavaScriptEnabled")
    @PublishedApi
    internal fun createWebView(data: String): WebView = WebView(context).apply {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        webViewClient = PageScriptWebViewClient(this, data)
    }

    /** The player's name and a web-chat token; no token fails the chat's start. */
    @PublishedApi
    internal suspend fun getUserCredentials(): Pair<String, String> {
        val token = userService.getWebChatTempToken() ?: throw Chat.ChatInitializationException()
        return Pair(userService.userState.userName, token)
    }
}
