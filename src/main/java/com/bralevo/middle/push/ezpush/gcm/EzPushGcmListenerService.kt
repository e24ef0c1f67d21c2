/*
 * Receives Firebase Cloud Messaging events, passing incoming messages to the application's push
 * service unless they carry the AppsFlyer key, and giving each new token to AppsFlyer.
 */
package com.bralevo.middle.push.ezpush.gcm

import com.appsflyer.AppsFlyerLib
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.bralevo.middle.push.PushProvider

class EzPushGcmListenerService : FirebaseMessagingService() {
    /**
     * The application context is cast to PushProvider, so the Application class must implement it
     * or a ClassCastException ends delivery.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        //ignore if this is appsflyer uninstall GCM
        if (remoteMessage.data.containsKey(APPSFLYER_UNINSTALL_MESSAGE)) {
            return
        }
        (applicationContext as PushProvider).pushService().handleRemoteMessage(remoteMessage)
    }

    override fun onNewToken(newToken: String) {
        super.onNewToken(newToken)
        AppsFlyerLib.getInstance().updateServerUninstallToken(applicationContext, newToken)
    }

    companion object {
        const val APPSFLYER_UNINSTALL_MESSAGE = "af-uinstall-tracking"
    }
}
