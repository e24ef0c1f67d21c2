/*
 * Wraps the XtremePush SDK as a PushService, setting it up once when the service is built and then
 * working through the global PushConnector.mPushConnector. Every connector call is null-safe, so
 * it is skipped while no connector exists. Identity is set to the user's id by updateUserIdentity
 * and to an empty string by destroy. onNewIntent marks as read the push that the intent's payload
 * describes.
 */
package com.bralevo.middle.push.xtremepush

import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import androidx.fragment.app.FragmentActivity
import com.bralevo.middle.model.sdk.SdkInfo
import com.bralevo.middle.push.PushHandler
import com.bralevo.middle.push.PushSender
import com.bralevo.middle.push.PushService
import com.bralevo.middle.sdk.xtremepush.XtremePushWrapper
import com.bralevo.unified.commons.model.UserState
import ie.imobile.extremepush.PushConnector
import ie.imobile.extremepush.network.ResponseParser
import java.lang.ref.WeakReference

class XtremePushService(application: Application, config: SdkInfo, pushSender: PushSender) :
    PushService(application.applicationContext, config, pushSender) {

    init {
        val token = config.key
        val senderId = config.gcmSenderId
        // The SDK is set up only when both the key and the sender id are present. Otherwise the
        // service is still built, but without SDK init.
        if (token != null && senderId != null) {
            XtremePushWrapper.init(application, token, senderId, config.serverUrl, false)
        }
    }

    override fun activate() {
        //noop
    }

    override fun destroy() {
        PushConnector.mPushConnector?.setUser("")
    }

    /**
     * Returns the "XPushDeviceID" entry of the SDK's device info, or an empty string when the
     * connector or the entry is null.
     */
    override val deviceId: String get() = PushConnector.mPushConnector?.getDeviceInfo(context)?.get("XPushDeviceID") as String? ?: ""

    override val pushHandler: PushHandler get() = XtremePushPushHandler(context, pushSender)

    override fun onConfigurationChanged(newConfig: Configuration, activity: FragmentActivity) {
        XtremePushWrapper.onConfigurationChanged(newConfig, activity)
    }

    override fun onLogOut() {
        //noop
    }

    override fun onNewIntent(intent: Intent, context: Context) {
        // Reads the same "message" extra key that the handler parses, so that the push's id can be
        // recovered from the opening intent.
        val message = ResponseParser.parsePushMessage(intent.extras?.getString(XtremePushPushHandler.MESSAGE),
            WeakReference(context.applicationContext),
            false)
        message?.also { PushConnector.mPushConnector?.markPushAsRead(it.id) }
    }

    override fun updateUserIdentity(userState: UserState) {
        PushConnector.mPushConnector?.setUser(userState.userId)
    }
}
