/*
 * Handles incoming Firebase data messages by dropping any whose applicationId does not match,
 * ignoring case, the id EzPushSDK returns for the context. For the rest, on an IO coroutine, it
 * builds an Intent from the deeplink or url field and a PushMessage from the android_* fields.
 * Both go, with the raw data, to pushSender.sendNotification.
 */
package com.bralevo.middle.push.ezpush

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.google.firebase.messaging.RemoteMessage
import com.bralevo.middle.push.PushHandler
import com.bralevo.middle.push.PushMessage
import com.bralevo.middle.push.PushSender
import com.bralevo.middle.push.ezpush.sdk.EzPushSDK
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.corouatines.getIoScopeNonCancelable
import com.bralevo.utils.Utils
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class EzPushPushHandler(context: Context, pushSender: PushSender) : PushHandler(context, pushSender) {
    companion object {
        const val EZ_PUSH_HANDLER_TAG = "EzPushHandler"

        const val APPLICATION_ID = "applicationId"

        const val EXTRA_MESSAGE = "message"
        const val EXTRA_HEADER = "android_header"
        const val EXTRA_SOUND = "android_sound"
        const val EXTRA_LED = "android_led"
        const val EXTRA_VIBRATION = "android_force_vibration"
        const val EXTRA_ICON = "android_custom_icon"
    }

    /**
     * Deeplink wins when both keys exist, and the Boolean marks a deeplink; for example
     * {"url":"x"} gives ("x", false) and an empty map gives (null, false).
     */
    fun obtainLink(data: Map<String, String>): Pair<String?, Boolean> {
        return when {
            data.containsKey("deeplink") -> Pair(data["deeplink"], true)
            data.containsKey("url") -> Pair(data["url"], false)
            else -> return Pair(null, false)
        }
    }

    /**
     * A deeplink is used as-is, but a url is used only if Utils.isUrlAccessible accepts it with a
     * 5000L argument; otherwise, or with no link at all, a regular intent is prepared.
     */
    suspend fun getIntent(data: Map<String, String>): Intent = withContext(Dispatchers.IO) {
        val link = obtainLink(data)
        if (link.second) return@withContext prepareDeeplinkIntent(link.first)

        val isUrlObtained = Utils.isUrlAccessible(link.first, 5000L)
        if (isUrlObtained) {
            prepareDeeplinkIntent(link.first)
        } else {
            prepareRegularIntent()
        }
    }

    fun getMessage(data: Map<String, String>): PushMessage {
        val message = data[EXTRA_MESSAGE]
        val title = data[EXTRA_HEADER]
        val sound = data[EXTRA_SOUND]
        val led = data[EXTRA_LED]
        // Vibration is forced whenever the key is present, whatever its value, so even "false"
        // turns it on.
        val forceVibration = data[EXTRA_VIBRATION] != null
        val icon = data[EXTRA_ICON]
        return PushMessage(title, message, sound, led, icon, forceVibration)
    }

    override fun handleRemoteMessage(remoteMessage: RemoteMessage) {
        remoteMessage.from
        val data = remoteMessage.data
        Logger.v("EzPushHandler", "Data = $data")

        val isOurPush = data.containsKey(APPLICATION_ID) &&
                !TextUtils.isEmpty(data[APPLICATION_ID]) &&
                data[APPLICATION_ID]?.equals(
                    EzPushSDK.getEzPushApplicationId(context),
                    true)
                ?: false

        if (!isOurPush) return

        // Launching here lets handleRemoteMessage return at once while the url check and sending
        // run later.
        getIoScopeNonCancelable().launch(EmptyCoroutineContext) {
            try {
                val intent = getIntent(data)
                val message = getMessage(data)
                pushSender.sendNotification(message, data, intent)
            } catch (e: Throwable) {
                // Errors are only logged; cancellation is wrapped with the caller's class name and rethrown
                val error = if (e is CancellationException) {
                    throw CancellationException("Cancellation of " + Thread.currentThread().stackTrace[2].className, e)
                } else {
                    e
                }
                Logger.e("EzPushHandler", "", error)
            }
        }
    }
}
