/*
 * Sets up the Airship SDK for the app and forwards tracker events and tags to it. init must run
 * first. It creates a notification channel on Android 8.0 and later, builds the config from the
 * development and production keys in sdkInfo, and calls takeOff. After that, the send methods
 * reach the SDK through UAirship.shared().
 */
package com.bralevo.middle.analytics.urbanairship

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.util.Log
import com.bralevo.middle.R
import com.bralevo.middle.analytics.BaseTracker
import com.bralevo.middle.analytics.TrackerEvent
import com.bralevo.middle.analytics.TrackerTag
import com.bralevo.middle.model.sdk.SdkInfo
import com.urbanairship.AirshipConfigOptions
import com.urbanairship.UAirship
import com.urbanairship.analytics.CustomEvent

class UrbanAirshipTracker(sdkInfo: SdkInfo) : BaseTracker(sdkInfo) {

    override fun init(application: Application) {
        // NotificationChannel exists only from API 26, so older versions skip creating the
        // channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager =
                application.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val channel = NotificationChannel(
                "customChannel",
                application.getString(R.string.notification_channel_id),
                NotificationManager.IMPORTANCE_DEFAULT
            )
            notificationManager.createNotificationChannel(channel)
        }

        val options: AirshipConfigOptions =
            AirshipConfigOptions.Builder()
                .setDevelopmentAppKey(sdkInfo.development?.key)
                .setDevelopmentAppSecret(sdkInfo.development?.secret)
                .setDevelopmentLogLevel(Log.VERBOSE)
                .setProductionAppKey(sdkInfo.production?.key)
                .setProductionAppSecret(sdkInfo.production?.secret)
                .setNotificationChannel(application.getString(R.string.notification_channel_id))
                .setInProduction(true)
                .build()

        // takeOff must come before any UAirship.shared() call, both here and in the send methods.
        UAirship.takeOff(application, options)

        UAirship.shared().pushManager.isUserNotificationsEnabled = true
    }

    override fun sendTrackerEvent(event: TrackerEvent) {
        CustomEvent.Builder(event.name).apply {
            // Each entry of the simple param map becomes one property of the custom event.
            event.paramsSimpleMap().forEach {
                addProperty(it.key, it.value)
            }
        }.let {
            UAirship.shared().analytics.addEvent(it.build())
        }
    }

    override fun sendTrackerTag(tag: TrackerTag) {
        // apply commits the tag edit; without it the added tag is not saved.
        UAirship.shared().channel.editTags().addTag(tag.value).apply()

    }
}
