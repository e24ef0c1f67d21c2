/*
 * Schedules local notifications as AlarmManager broadcasts when the app goes to the background,
 * and cancels them when it returns to the foreground. Notification definitions come from the
 * repository config when it is loaded. Otherwise they come from a JSON copy that saveConfig writes
 * to SharedPreferences, which is also the only source after a reboot, so the fallback finds
 * nothing until saveConfig has stored a config. Each scheduled ID is kept in a preference string
 * set so cancelAll can rebuild matching PendingIntents later. The ID's hash code serves as both
 * the PendingIntent request code and the notification ID passed to LocalNotificationPublisher.
 */
package com.bralevo.middle.notifications

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Parcelable
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.google.gson.Gson
import com.bralevo.middle.R
import com.bralevo.middle.data.Repository
import com.bralevo.middle.model.config.LocalNotification
import com.bralevo.middle.model.config.LocalNotificationsConfig
import com.bralevo.middle.model.config.NotificationType
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.commons.utils.PendingIntentUtils
import com.bralevo.unified.utils.Logger
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class LocalNotificationManagerImpl(val context: Context, val repository: Repository) : INotificationManager {

    private val mAlarmManager: AlarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
    private val mNotificationManager: NotificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    /**
     * One private preference file holds both the saved config JSON and the set of scheduled IDs.
     */
    private val mPrefs: SharedPreferences = context.getSharedPreferences(
        PREFS_NAME,
        Context.MODE_PRIVATE
    )
    /**
     * Read from resources so that the builder on O and above targets the same channel that init
     * creates.
     */
    private val channelId = context.getString(R.string.notification_channel_id)

    /**
     * Creates the channel on Android O and above. Calling this again for an existing channel ID
     * does not add a second channel, and any failure is only logged so construction continues.
     */
    init {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channelName: CharSequence = context.getString(R.string.notification_channel_name)
                val channelDescription = context.getString(R.string.notification_channel_description)
                val importance = NotificationManager.IMPORTANCE_DEFAULT
                val channel = NotificationChannel(
                    channelId,
                    channelName,
                    importance
                )
                channel.description = channelDescription
                mNotificationManager.createNotificationChannel(channel)
            }
        } catch (e: Throwable) {
            Logger.d(e.localizedMessage)
        }
    }

    /**
     * Alarms set at background time are cleared as soon as the app returns, and the next
     * background event schedules them again.
     */
    override fun onAppForegrounded() {
        // cancel all scheduled notifications for next background event
        cancelAll()
    }

    override fun onAppBackgrounded() {
        // isConfigInitialized is tested first so repository.configs is not read before it is set
        // up. A loaded config without a notifications section also falls back to the saved copy.
        if (!repository.isConfigInitialized || repository.configs.localNotifications  == null) {
            //  try to get config info and schedule notifications from saved in SharedPreferences data
            scheduleNotificationsFromPreferences()
        } else {
            // schedule all notifications from provided configs
            scheduleNotifications()
        }
    }



    override fun onDeviceReboot() {
        System.out.println("LocalNotificationManagerImpl onDeviceReboot")
        // Alarms do not survive a reboot and the repository config may not be loaded yet, so only
        // the saved JSON copy is used here.
        scheduleNotificationsFromPreferences()
    }

    /**
     * Save LocalNotificationsConfig to [android.content.SharedPreferences]
     */
    override fun saveConfig() {
        // A null notifications config leaves any previously saved JSON in place instead of
        // clearing it.
        repository.configs.localNotifications?.let {
            mPrefs.edit()
                .putString(CONFIG_KEY, Gson().toJson(it))
                .apply()
        }
    }

    /**
     * Cancel all scheduled notifications
     */
    private fun cancelAll() {
        // The stored set is copied before editing so the set returned by getStringSet is not
        // changed in place. A missing key yields an empty set.
        val pendingIds = mPrefs.getStringSet(SCHEDULED_IDS_KEY, mutableSetOf())?.toMutableSet()
        // Cancelling works because getIntent rebuilds an equivalent PendingIntent from the same
        // ID, with the same component, action and request code; PendingIntent matching ignores
        // extras.
        pendingIds?.forEach { id -> mAlarmManager.cancel(getIntent(id)) }
        pendingIds?.clear()
        // Writes back the emptied set, so afterwards only IDs scheduled after this call are known.
        mPrefs.edit().putStringSet(SCHEDULED_IDS_KEY, pendingIds).apply()
    }

    /**
     * Get formatted PendingIntent
     */
    private fun getIntent(
        id: String,
        notification: Parcelable? = null,
        timeRangeFormat: String? = null,
        localNotification: LocalNotification? = null
    ): PendingIntent {
        // The explicit component and the fixed action are part of PendingIntent identity, so
        // scheduling and cancelling must keep them identical.
        val intent = Intent(context.applicationContext, LocalNotificationPublisher::class.java)
        intent.action = "com.bralevo.action.NOTIFICATION_ACTION"
        intent.putExtra(
            LocalNotificationPublisher.LOCAL_NOTIFICATION,
            notification
        )
        // The publisher receives id.hashCode() as the notification ID, so "abc" becomes 96354. Two
        // IDs with equal hash codes share one notification slot and one PendingIntent.
        intent.putExtra(
            LocalNotificationPublisher.LOCAL_NOTIFICATION_ID,
            id.hashCode()
        )
        // Time range extras are only added when scheduling. cancelAll passes no LocalNotification,
        // which does not affect matching.
        if (localNotification != null) {
            intent.putExtra(
                LocalNotificationPublisher.LOCAL_NOTIFICATION_TIME_RANGE_FORMAT,
                timeRangeFormat
            )
            intent.putExtra(
                LocalNotificationPublisher.LOCAL_NOTIFICATION_TIME_START,
                localNotification.timeRange?.timeStart
            )
            intent.putExtra(
                LocalNotificationPublisher.LOCAL_NOTIFICATION_TIME_END,
                localNotification.timeRange?.timeEnd
            )
        }
        // The request code is the same hash, giving one PendingIntent per distinct hash.
        return PendingIntent.getBroadcast(
            context.applicationContext,
            id.hashCode(),
            intent,
            PendingIntentUtils.getUpdateCurrentFlag()
        )
    }

    /**
     * Builds the notification that the publisher later posts, with a tap intent that opens an
     * ACTION_VIEW target for the configured action.
     */
    private fun buildAndroidNotification(localNotification: LocalNotification,androidSmallIconColor: String?): Notification {
        val bitmap = BitmapFactory.decodeResource(context.resources, R.drawable.notification_icon)
        val intent = Intent(Intent.ACTION_VIEW)
        // The default target is the app's own notification scheme with an empty path.
        var action = context.packageName + ".notification://"
        // check whether action is url or deeplink
        localNotification.actionData
            ?.let {
                val deepLink = if (it.contains("://")) it else (action + it)
                action = deepLink
            }
        System.out.println("Action: $action")
        intent.data = Uri.parse(action)
        // The tap intent carries the raw string ID, while the broadcast carries its hash code.
        intent.putExtra(LocalNotificationPublisher.LOCAL_NOTIFICATION_ID, localNotification.id)
        intent.putExtra("isExternalDeepLinkSource",false )
        // Before O the channel-less builder is used, because channels exist only from O onward.
        val builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationCompat.Builder(context, channelId)
        } else {
            @Suppress("DEPRECATION")
            NotificationCompat.Builder(context)
        }
        // The title falls back to the description when no title is set. Both are passed through
        // I18N.get, and the text becomes empty when there is no description.
        builder.setSmallIcon(R.drawable.status_bar_icon)
            .setLargeIcon(bitmap)
            .setContentTitle((localNotification.title?.let { I18N.get(it) } ?: localNotification.description?.let { I18N.get(it) }))
            .setContentText((localNotification.description?.let { I18N.get(it) } ?: ""))
        val bigText = NotificationCompat.BigTextStyle()
        bigText.bigText(localNotification.description?.let { I18N.get(it) })
        // The tap PendingIntent also uses the ID's hash as its request code, so notifications with
        // equal hashes replace each other's tap intent.
        builder.setStyle(bigText)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setContentIntent(
                PendingIntent.getActivity(
                    context,
                    localNotification.id.hashCode(),
                    intent,
                    PendingIntentUtils.getUpdateCurrentFlag()
                )
            )
            .setAutoCancel(true)
        try {
            // A configured color string goes through Color.parseColor, for example #FF8800. An
            // unparseable value throws and is caught, and the builder then gets neither that color
            // nor the resource default.
            if(androidSmallIconColor != null ) {
                builder.setColor(  Color.parseColor(androidSmallIconColor))
            } else {
                builder.setColor(ContextCompat.getColor(context, R.color.color_notification))
            }
        } catch (e: Exception) {
            println("android_small_icon_color is not set in configs")
        }
        return builder.build()
    }

    /**
     * Store scheduled notification ID to be able to cancel all of them
     */
    private fun saveScheduledNotificationId(notificationId: String) {
        // Read, copy and write back the ID set. Adding an ID that is already present changes
        // nothing, so rescheduling the same notification keeps one entry.
        val pendingIds = mPrefs.getStringSet(SCHEDULED_IDS_KEY, mutableSetOf())?.toMutableSet()
        pendingIds?.add(notificationId)
        mPrefs.edit().putStringSet(SCHEDULED_IDS_KEY, pendingIds).apply()
    }

    /**
     * Schedules Notification using [android.app.AlarmManager]
     */
    private fun scheduleNotification(localNotification: LocalNotification, timeRangeFormat: String?, configDateFormat:String?, androidSmallIconColor: String?) {
        try {
            /*Scheduled execution*/
            // create a calendar to represent the date of the notification occurrence
            val calendar = Calendar.getInstance()
            // Starts from the current time, which the branches below then replace or offset.
            calendar.timeInMillis = System.currentTimeMillis()
            // EXACT_TIME parses the trigger value with the config date format in the device's
            // default locale and time zone. A null format, a null value or a mismatch throws, and
            // this notification is skipped.
            if (NotificationType.EXACT_TIME == localNotification.type) {
                val sdf = SimpleDateFormat(configDateFormat, Locale.getDefault())
                calendar.timeInMillis = sdf.parse(localNotification.trigger?.value).time
                System.out.println("timeInMillis for exact Date: ${calendar.timeInMillis}")
            } else {
                // Other types treat the trigger value as an hour offset from now: 3 at 22:30 gives
                // 01:30 the next day, since Calendar.add carries into the date. A missing or
                // non-numeric value throws and skips the notification.
                calendar.add(Calendar.HOUR_OF_DAY, localNotification.trigger?.value!!.toInt())
            }

            // Times already in the past, including an exact time that has elapsed, are dropped
            // without saving the ID.
            if (Calendar.getInstance().after(calendar)) {
                System.out.println("Skip notification as it is in the past already: ${localNotification.id}")
                return
            }

            // create notification object that we still need to wrap inside a pending intent
            val notification = buildAndroidNotification(localNotification, androidSmallIconColor)

            // RTC_WAKEUP uses wall-clock time, and set may be delivered later than requested. An
            // alarm with an equal PendingIntent replaces the earlier one, and the built
            // Notification travels as a Parcelable extra.
            var alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager?
            // create pending intent for the 'object notification' to be done at the scheduled time
            alarmManager?.set(
                AlarmManager.RTC_WAKEUP,
                calendar.timeInMillis,
                getIntent(
                    localNotification.id,
                    notification,
                    timeRangeFormat,
                    localNotification
                )
            )
            // Store notification ID to be able to cancel it
            saveScheduledNotificationId(localNotification.id)
        } catch (e: Exception) {
            // Any exception is reported here, so one bad entry does not stop the loop in the
            // calling scheduler.
            println("Exception while scheduling notification")
        }
    }

    /**
     * Schedules Notifications from the repository config
     */
    private fun scheduleNotifications() {
        // Every entry shares the config-level time range format, date format and icon color.
        repository.configs.localNotifications?.let { config ->
            config.localNotifications?.forEach { scheduleNotification(it, config.timeRangeFormat, config.dateFormat, config.androidSmallIconColor) }
        }
    }

    /**
     * Try to schedule Notifications from saved in SharedPreferences config
     */
    private fun scheduleNotificationsFromPreferences() {
        // try to get saved config value
        val config =
            Gson().fromJson(
                mPrefs.getString(
                    CONFIG_KEY,
                    "{}"
                ),
                LocalNotificationsConfig::class.java
            )
        // When nothing was saved, the default {} parses to a config whose fields come only from
        // the class defaults.
        println("Saved Config: $config")
        config?.let { conf ->
            conf.localNotifications?.forEach { scheduleNotification(it, conf.timeRangeFormat, conf.dateFormat, conf.androidSmallIconColor) }
        }
    }

    /**
     * Keys for the private preference file shared by saveConfig, cancelAll and the scheduling
     * methods.
     */
    companion object {
        const val PREFS_NAME = "local_notification_manager_prefs"
        const val SCHEDULED_IDS_KEY = "local_notification_manager_scheduled_ids"
        const val CONFIG_KEY = "local_notification_manager_config"
    }
}
