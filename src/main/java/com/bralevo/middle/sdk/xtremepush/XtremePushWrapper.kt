/*
 * Builds and starts the XtremePush PushConnector from a companion-object init, with optional debug
 * logging and server URL, and keeps the splash screen activity out of its handling. A separate
 * method forwards rotation events to the connector held in PushConnector.mPushConnector.
 */
package com.bralevo.middle.sdk.xtremepush

import android.app.Application
import android.content.res.Configuration

import androidx.fragment.app.FragmentActivity

import ie.imobile.extremepush.PushConnector

class XtremePushWrapper {
    companion object {
        fun init(
            application: Application,
            appKey: String,
            senderId: String,
            baseUrl: String?,
            isDebug: Boolean = false,
        ) {
            val pushConnectorBuilder = PushConnector.Builder(appKey, senderId)
            // Debug mode turns on both debug logs and delivery receipts.
            if (isDebug) {
                pushConnectorBuilder.turnOnDebugLogs(true).setDeliveryReceiptsEnabled(true)
            }
            pushConnectorBuilder.setEnableStartSession(true)

            // When baseUrl is null the builder keeps its default server URL.
            baseUrl?.let{
                pushConnectorBuilder.setServerUrl(baseUrl)
            }
            pushConnectorBuilder.create(application)

            // The splash screen class is looked up by name, and its simple name is added to the
            // exclusion list. If the class is absent, the stack trace is printed and init still
            // completes.
            try {
                PushConnector.addToExclusionList(
                    Class.forName("com.bralevo.unified.splashscreen.SplashScreenActivity").simpleName
                )
            } catch (e: ClassNotFoundException) {
                e.printStackTrace()
            }
        }

        fun onConfigurationChanged(newConfig: Configuration, activity: FragmentActivity) {
            PushConnector.mPushConnector.onRotation(activity)
        }
    }
}
