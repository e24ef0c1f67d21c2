/*
 * Wraps the OtherLevels push SDK in a singleton object. init starts the SDK once, using an app key
 * read from resources and the app's launch activity, and then enables the SDK's geo broadcast
 * receiver. Every other method first checks isInitialised; if the SDK is not ready it logs an
 * error and returns early, or returns null. Otherwise it forwards to OtherLevels.getInstance(). So
 * init must run first, and calls made before it are dropped, not queued.
 */
package com.bralevo.middle.sdk.otherlevels

import android.app.Activity
import android.app.Application
import android.app.LauncherActivity
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager

import com.google.firebase.messaging.RemoteMessage
import com.otherlevels.android.sdk.GeoBroadcastReceiver
import com.otherlevels.android.sdk.Options
import com.otherlevels.android.sdk.OtherLevels
import com.otherlevels.android.sdk.tracking.tag.TagType
import com.bralevo.middle.R
import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.utils.Logger

object OtherLevelsWrapper {

    fun init(application: Application) {
        if (!OtherLevels.isInitialised()) {
            // Looks up a resource named otherLevelKeyFromCI, passing the other_level_key string as
            // the last argument; a null result skips all setup below.
            val key = AndroidUtils.getResourceValueByName(application.baseContext, "otherLevelKeyFromCI", String::class.java, application.baseContext.resources.getString(R.string.other_level_key))
            key?.let {
                // A blank key also skips setup, so the SDK stays uninitialised and every later
                // wrapper call only logs and returns.
                if (it.isNotBlank()) {
                    val options = Options()
                    options.apply {
                        appKey = key
                        // Notification taps open the package's launch activity class. If the
                        // package has no launch intent or component, LauncherActivity is used
                        // instead. asSubclass throws if the named class is not an Activity.
                        notificationActivity = application.packageManager.getLaunchIntentForPackage(application.packageName)?.component?.className
                            ?.let { Class.forName(it).asSubclass(Activity::class.java) } ?: LauncherActivity::class.java
                    }

                    OtherLevels.init(application, options)

                    val receiver = ComponentName(application, GeoBroadcastReceiver::class.java)

                    // The receiver is enabled at runtime only after OtherLevels.init has run;
                    // DONT_KILL_APP keeps the process running while the component state changes.
                    application.packageManager.setComponentEnabledSetting(
                        receiver,
                        PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                        PackageManager.DONT_KILL_APP
                    )
                }
            }
        }
    }

    fun update(application: Application, userName: String) {
        if (!OtherLevels.isInitialised()) {
            Logger.e("Please initialise the OtherLevels SDK with init() before getting the singleton.")
            return
        }
        // Links later SDK tracking to the given user name.
        OtherLevels.getInstance().setTrackingID(userName)
    }

    fun displayFirebaseNotification(remoteMessage: RemoteMessage) {
        if (!OtherLevels.isInitialised()) {
            Logger.e("Please initialise the OtherLevels SDK with init() before getting the singleton.")
            return
        }
        OtherLevels.getInstance().displayFirebaseNotification(remoteMessage)
    }

    fun registerIntent(intent: Intent) {
        if (!OtherLevels.isInitialised()) {
            Logger.e("Please initialise the OtherLevels SDK with init() before getting the singleton.")
            return
        }
        OtherLevels.getInstance().trackNotificationOpen(intent)
    }

    fun getTrackingId(): String? {
        if (!OtherLevels.isInitialised()) {
            Logger.e("Please initialise the OtherLevels SDK with init() before getting the singleton.")
            // Callers get null here both when the SDK is not initialised and whenever the SDK
            // itself returns null.
            return null
        }
        return OtherLevels.getInstance().trackingId
    }

    fun registerAppEvent(name: String, event: String) {
        if (!OtherLevels.isInitialised()) {
            Logger.e("Please initialise the OtherLevels SDK with init() before getting the singleton.")
            return
        }
        OtherLevels.getInstance().registerEvent(name, event)
    }

    fun setTagValue(name: String, value: String, findTagType: TagType) {
        if (!OtherLevels.isInitialised()) {
            Logger.e("Please initialise the OtherLevels SDK with init() before getting the singleton.")
            return
        }
        OtherLevels.getInstance().setTag(name, value, findTagType)
    }

    fun registerDeviceWithToken(newToken: String) {
        if (!OtherLevels.isInitialised()) {
            Logger.e("Please initialise the OtherLevels SDK with init() before getting the singleton.")
            return
        }
        // The completion callback is empty, so the result of the registration is not acted on
        // here.
        OtherLevels.getInstance().registerDeviceWithToken(newToken) {}
    }
}
