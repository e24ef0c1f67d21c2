/*
 * Turns a Firebase data message that carries an XtremePush payload under the "message" key into a
 * local notification. The payload is parsed on the calling thread. The PushMessage and Intent are
 * then built in a non-cancelable IO scope and handed to pushSender, together with the raw data
 * map. Failures other than cancellation are only logged, so a bad payload shows no notification.
 */
package com.bralevo.middle.push.xtremepush

import android.content.Context
import com.google.firebase.messaging.RemoteMessage
import com.bralevo.middle.push.PushHandler
import com.bralevo.middle.push.PushMessage
import com.bralevo.middle.push.PushSender
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.corouatines.ioScopeNonCancelable
import ie.imobile.extremepush.api.model.Message
import ie.imobile.extremepush.network.ResponseParser
import java.lang.ref.WeakReference
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class XtremePushPushHandler(context: Context, sender: PushSender) : PushHandler(context, sender) {
    companion object {
        val MESSAGE = "message"
    }

    override fun handleRemoteMessage(remoteMessage: RemoteMessage) {
        Logger.e { ">>>>>>>>>> $remoteMessage" }
        // When the parser returns null, the coroutine below does nothing.
        val message = ResponseParser.parsePushMessage(remoteMessage.data[MESSAGE], WeakReference(context.applicationContext), false)
        ioScopeNonCancelable.launch(EmptyCoroutineContext) {
            try {
                message?.also {
                    val pushMessage = getMessage(it)
                    val intent = getIntent(it)
                    pushSender.sendNotification(pushMessage, remoteMessage.data, intent)
                }
            } catch (e: Throwable) {
                // cancellation is rethrown; other failures are logged and kept from the scope
                if (e is CancellationException) {
                    // The cancellation is wrapped in a new one whose text names a class from the
                    // current thread's stack, so it still propagates.
                    throw CancellationException("Cancellation of " + Thread.currentThread().stackTrace[2].className, e)
                }
                Logger.v("XtremePushPushHandler", "Failed to show push: $e")
            }
        }
    }

    /**
     * Copies title, text, sound and picture into a PushMessage, and leaves its fourth field null.
     */
    fun getMessage(xPushMessage: Message) = PushMessage(xPushMessage.title,
        xPushMessage.text,
        xPushMessage.sound,
        null,
        xPushMessage.picture)

    /**
     * A deeplink wins over a url. A message with both set opens the deeplink, an empty string
     * counts as absent, and with neither set a regular intent is built.
     */
    private suspend fun getIntent(xPushMessage: Message) = withContext(Dispatchers.IO) {
        when {
            !xPushMessage.deeplink.isNullOrEmpty() -> prepareDeeplinkIntent(xPushMessage.deeplink)
            !xPushMessage.url.isNullOrEmpty() -> prepareDeeplinkIntent(xPushMessage.url)
            else -> prepareRegularIntent()
        }
    }
}
