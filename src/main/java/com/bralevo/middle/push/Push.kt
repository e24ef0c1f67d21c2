/*
 * Contract for the push service: initialization and app registration with the MiddleLayer,
 * subscription through the UserService, and hooks for incoming Firebase messages, new intents and
 * configuration changes.
 */
package com.bralevo.middle.push

import android.content.Context
import android.content.Intent
import android.content.res.Configuration

import androidx.fragment.app.FragmentActivity

import com.google.firebase.messaging.RemoteMessage
import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.userservice.UserService

interface Push {
    fun init(middleLayer: MiddleLayer)
    fun registerPushApplication(middleLayer: MiddleLayer)
    fun subscribe(userService: UserService)
    fun handleRemoteMessage(remoteMessage: RemoteMessage)
    fun onNewIntent(intent: Intent, context: Context)
    fun onConfigurationChanged(newConfig: Configuration, activity: FragmentActivity)

    companion object {
        // Intent action set by PushHandler.prepareRegularIntent when a notification opens the app
        // without a deep link.
        const val PUSH_OPEN_ACTION = "com.bralevo.unified.PUSH_OPEN"
    }
}
