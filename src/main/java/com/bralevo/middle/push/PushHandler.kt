/*
 * Base class for push message handlers. Subclasses implement handleRemoteMessage, and the shared
 * helpers build the intent a notification opens. That is either a view intent for a deep link or
 * the plain push-open action, both limited to this app's package and flagged as coming from a
 * notification.
 */
package com.bralevo.middle.push

import android.content.Context
import android.content.Intent
import android.net.Uri

import com.google.firebase.messaging.RemoteMessage
import com.bralevo.unified.utils.Logger

abstract class PushHandler(
    val context: Context,
    val pushSender: PushSender,
) {

    abstract fun handleRemoteMessage(remoteMessage: RemoteMessage)

    fun parseUrl(url: String?): Uri {
        var uri = Uri.parse(url)

        if (uri.scheme?.matches("^http|https\$".toRegex()) == true) {
            uri = Uri.Builder()
                .scheme("${context.packageName}.notification")
                .authority("pages")
                .appendPath("webpage")
                .appendQueryParameter("url", url)
                .build()
        }

        Logger.d(PUSH_TAG, "$uri")

        return uri
    }

    fun prepareDeeplinkIntent(link: String?): Intent {
        return Intent().apply {
            // Setting the package keeps the intent from resolving to another app.
            setPackage(context.packageName)
            action = Intent.ACTION_VIEW
            data = parseUrl(link)
            putExtra(FROM_NOTIFICATION, true)
            putExtra("isExternalDeepLinkSource", false)
        }
    }

    fun prepareRegularIntent(): Intent {
        return Intent().apply {
            setPackage(context.packageName)
            action = Push.PUSH_OPEN_ACTION
            putExtra(FROM_NOTIFICATION, true)
            putExtra("isExternalDeepLinkSource", false)
        }
    }

    companion object {
        var PUSH_TAG: String = "PushHandler"
        const val FROM_NOTIFICATION: String = "from_notification"
    }
}
