/*
 * Posts a prebuilt Notification carried inside a broadcast Intent, but only while the app reports
 * being in the background and, when a daily time window is supplied, only inside that window.
 * Outside the window it sets a new alarm for the next start of the window. getIntent builds the
 * intent this receiver expects, and processNotification reads it back using the same extras keys
 * and the same action string that onReceive checks. A boot-completed broadcast is passed to the
 * application context, which is cast to LocalNotificationsAppInterface, through onDeviceReboot.
 */
package com.bralevo.middle.notifications

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.bralevo.unified.commons.utils.PendingIntentUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class LocalNotificationPublisher : BroadcastReceiver() {

    /**
     * Extras keys shared by getIntent, which writes them, and processNotification, which reads
     * them back.
     */
    companion object {
        val LOCAL_NOTIFICATION = "notification_extra"
        val LOCAL_NOTIFICATION_ID = "notification_id"
        val LOCAL_NOTIFICATION_TIME_RANGE_FORMAT = "notification_time_range_format"
        val LOCAL_NOTIFICATION_TIME_START = "notification_time_start"
        val LOCAL_NOTIFICATION_TIME_END = "notification_time_end"
    }

    /**
     * Parses start and end with the given pattern and keeps only their time of day, moved onto
     * today's date. The result is true when the current moment lies strictly between them, and
     * always true when any of the three arguments is null. A string that doesn't match the pattern
     * makes SimpleDateFormat.parse throw ParseException.
     */
    fun canShowNotification(
        timeRangeFormat: String?,
        timeStart: String?,
        timeEnd: String?
    ): Boolean {
        if (timeRangeFormat != null && timeStart != null && timeEnd != null) {
            val currentCal = Calendar.getInstance()
            val timeStartCal = Calendar.getInstance()
            val timeStartMsec = SimpleDateFormat(
                timeRangeFormat,
                Locale.getDefault()
            ).parse(timeStart).time
            timeStartCal.timeInMillis = timeStartMsec
            // A pattern such as "HH:mm" parses to a date in 1970, so year and day-of-year are
            // overwritten with today's while hour and minute are kept.
            timeStartCal.set(Calendar.YEAR, currentCal[Calendar.YEAR])
            timeStartCal.set(Calendar.DAY_OF_YEAR, currentCal[Calendar.DAY_OF_YEAR])
            val timeEndCal = Calendar.getInstance()
            val timeEndMsec = SimpleDateFormat(
                timeRangeFormat,
                Locale.getDefault()
            ).parse(timeEnd).time
            timeEndCal.timeInMillis = timeEndMsec
            timeEndCal.set(Calendar.YEAR, currentCal[Calendar.YEAR])
            timeEndCal.set(Calendar.DAY_OF_YEAR, currentCal[Calendar.DAY_OF_YEAR])
            // Window crossing midnight, for example 22:00 to 06:00: at 03:00 the start becomes
            // yesterday 22:00 (inside), at 23:00 the end becomes tomorrow 06:00 (inside), and at
            // 12:00 the end also becomes tomorrow, but the start is still today 22:00 (outside).
            if (timeStartCal.after(timeEndCal)) {
                if (currentCal.before(timeEndCal)) {
                    timeStartCal.add(Calendar.DAY_OF_YEAR, -1)
                } else {
                    timeEndCal.add(
                        Calendar.DAY_OF_YEAR,
                        1
                    ) // if time start is after time end, then time end should be set +1 day from current day
                }
            }
            // Both bounds are exclusive, so a moment exactly at the start or end is outside the
            // window.
            return currentCal.before(timeEndCal) && currentCal.after(timeStartCal)
        }
        return true
    }

    /**
     * Builds the self-addressed broadcast; a null id is stored as 0, and null range values are
     * stored as absent strings, which disables the window check on delivery.
     */
    fun getIntent(
        context: Context?,
        notificationId: Int?,
        notification: Notification?,
        timeRangeFormat: String?,
        timeRangeStart: String?,
        timeRangeEnd: String?
    ): Intent {
        val notificationIntent = Intent(context?.applicationContext, LocalNotificationPublisher::class.java)
        notificationIntent.action = "com.bralevo.action.NOTIFICATION_ACTION"
        notificationIntent.putExtra(LOCAL_NOTIFICATION, notification)
        notificationIntent.putExtra(LOCAL_NOTIFICATION_ID, notificationId ?: 0)
        notificationIntent.putExtra(LOCAL_NOTIFICATION_TIME_RANGE_FORMAT, timeRangeFormat)
        notificationIntent.putExtra(LOCAL_NOTIFICATION_TIME_START, timeRangeStart)
        notificationIntent.putExtra(LOCAL_NOTIFICATION_TIME_END, timeRangeEnd)
        return notificationIntent
    }

    /**
     * Returns the next occurrence of the start time of day: today if it is still ahead, otherwise
     * tomorrow. For example, with a start of 22:00 at 23:30 the result is tomorrow at 22:00. It is
     * only reached after canShowNotification returned false, which means the format and start were
     * non-null.
     */
    fun getRescheduledCalendarTime(timeRangeFormat: String?, timeStart: String?): Long {
        val currentCal = Calendar.getInstance()
        val timeStartCal = Calendar.getInstance()
        val timeStartMsec = SimpleDateFormat(
            timeRangeFormat,
            Locale.getDefault()
        ).parse(timeStart).time
        timeStartCal.timeInMillis = timeStartMsec
        timeStartCal.set(Calendar.YEAR, currentCal[Calendar.YEAR])
        timeStartCal.set(Calendar.DAY_OF_YEAR, currentCal[Calendar.DAY_OF_YEAR])
        if (currentCal.after(timeStartCal)) {
            timeStartCal.add(Calendar.DAY_OF_YEAR, 1)
        }
        return timeStartCal.timeInMillis
    }

    /**
     * A missing app interface counts as backgrounded. A notification broadcast that arrives while
     * the app is in the foreground is dropped and is not rescheduled.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        val appInterface = context?.applicationContext as LocalNotificationsAppInterface?
        val appIsBackgrounded: Boolean = appInterface?.isAppBackgrounded() ?: true
        println("LocalNotificationPublisher: appIsBackgrounded: $appIsBackgrounded")
        if (Intent.ACTION_BOOT_COMPLETED == intent?.action) {
            processReboot(appInterface)
        } else if ("com.bralevo.action.NOTIFICATION_ACTION" == intent?.action && appIsBackgrounded) {
            processNotification(context, intent)
        }
    }

    /**
     * A missing id reads as 0, because Bundle.getInt defaults to 0, so 0 is used for cancel,
     * notify and the alarm's request code alike.
     */
    fun processNotification(context: Context?, intent: Intent?) {
        println("On Receive Notification:${intent?.action}")
        val notificationManager =
            context?.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
        val notification =
            intent?.extras?.getParcelable<Notification>(LOCAL_NOTIFICATION)
        val notificationId = intent?.extras?.getInt(LOCAL_NOTIFICATION_ID)
        val timeRangeFormat = intent?.extras?.getString(LOCAL_NOTIFICATION_TIME_RANGE_FORMAT)
        val timeStart = intent?.extras?.getString(LOCAL_NOTIFICATION_TIME_START)
        val timeEnd = intent?.extras?.getString(LOCAL_NOTIFICATION_TIME_END)

        // Clears any notification already shown under this id before deciding, so an out-of-window
        // delivery also removes it.
        notificationManager?.cancel(notificationId ?: 0)
        val canShowNotification = canShowNotification(timeRangeFormat, timeStart, timeEnd)
        if (canShowNotification) {
            if (notification != null && notificationManager != null) {
                notificationManager.notify(notificationId ?: 0, notification)
            }
        } else {
            // The rebuilt intent carries the same extras, so the next delivery checks the window
            // again. Using the id as request code gives each id its own PendingIntent.
            val calTimeMsec = getRescheduledCalendarTime(timeRangeFormat, timeStart)
            val alarmManager =
                context?.getSystemService(Context.ALARM_SERVICE) as AlarmManager?
            alarmManager?.set(
                AlarmManager.RTC_WAKEUP,
                calTimeMsec,
                PendingIntent.getBroadcast(
                    context?.applicationContext,
                    notificationId ?: 0,
                    getIntent(
                        context,
                        notificationId,
                        notification,
                        timeRangeFormat,
                        timeStart,
                        timeEnd
                    ),
                    PendingIntentUtils.getUpdateCurrentFlag()
                )
            )
        }
    }

    /**
     * Does nothing when the application context doesn't provide the interface.
     */
    fun processReboot(
        appInterface: LocalNotificationsAppInterface?
    ) {
        appInterface?.onDeviceReboot()
    }
}
