/*
 * Builds and posts a system notification from a push message. The params and the message text are
 * put on the caller's intent, which becomes the tap's one-shot pending intent. The title falls
 * back to the app label, the sound to the default notification tone, and the large icon to the app
 * icon. On API 26 and up a channel is created before the builder, with an id that varies by sound
 * and LED colour. sendNotification runs on the IO dispatcher, and loadBitmap does its network read
 * there too.
 */
package com.bralevo.middle.push

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import com.bralevo.middle.R
import com.bralevo.unified.commons.utils.PendingIntentUtils

import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PushSender(val context: Context) {

    companion object {
        const val NOTIFICATION_MESSAGE: String = "NOTIFICATION_MESSAGE"
        /**
         * No delay, then one second of vibration, applied only when the message asks for extra
         * vibration.
         */
        private val vibratePattern = longArrayOf(0, 1000)
    }

    /**
     * Read once from string resources at construction; the channel id is also the prefix of
     * per-push channel ids.
     */
    private val channelId: String = context.getString(R.string.notification_channel_id)
    private val channelName: String = context.getString(R.string.notification_channel_name)
    private val channelDescription: String = context.getString(R.string.notification_channel_description)
    private val importance: Int = NotificationManager.IMPORTANCE_DEFAULT
    private val packageName: String = context.packageName

    /**
     * Downloads and decodes an image on the IO dispatcher and returns null on any IOException. The
     * stream is closed by use, and the connection is disconnected in finally however the block
     * ends.
     */
    private suspend fun loadBitmap(imageUrl: String): Bitmap? = withContext(Dispatchers.IO) {
        try {
            val url = URL(imageUrl)
            val connection = url.openConnection() as HttpURLConnection
            try {
                connection.doInput = true
                connection.connect()
                val inputStream = connection.inputStream
                return@withContext inputStream.use { BitmapFactory.decodeStream(it) }
            } finally {
                connection.disconnect()
            }
        } catch (e: IOException) {
            return@withContext null
        }
    }

    suspend fun sendNotification(pushMessage: PushMessage, params: Map<String, String>?, intent: Intent) = withContext(Dispatchers.IO) {

        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Params are added before the message text, so a param keyed NOTIFICATION_MESSAGE is
        // overwritten by the message.
        params?.entries?.forEach { entry ->
            intent.putExtra(entry.key, entry.value)
        }
        intent.putExtra(NOTIFICATION_MESSAGE, pushMessage.message)
        val title = pushMessage.title ?: context.getString(context.applicationInfo.labelRes)

        val identifier = if (!pushMessage.soundId.isNullOrEmpty()) {
            // A soundId of "chime" looks up raw/chime; getIdentifier returns 0 when no such
            // resource exists, which selects the default tone below.
            context.resources.getIdentifier("raw/${pushMessage.soundId}", null, packageName)
        } else {
            0
        }

        val soundUri = if (identifier != 0) {
            Uri.parse("android.resource://$packageName/$identifier")
        } else {
            RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        }

        // A null or empty URL, or a download that yields null, falls back to the app's launcher
        // icon.
        val icon = pushMessage.iconUrl?.takeIf { it.isNotEmpty() }?.let { loadBitmap(it) }
            ?: BitmapFactory.decodeResource(context.resources, context.applicationInfo.icon)

        // An unparsable LED color leaves the lights unset
        val ledColor = pushMessage.ledColor?.takeIf { it.isNotEmpty() }?.let {
            try {
                Color.parseColor(it)
            } catch (e: IllegalArgumentException) {
                Color.TRANSPARENT
            }
        } ?: Color.TRANSPARENT

        // The intent's hash code is the request code, so intents that hash differently get
        // separate pending intents.
        val pendingIntent = PendingIntent.getActivity(context, intent.hashCode(), intent, PendingIntentUtils.getOneShotFlag())
        val bigTextStyle = NotificationCompat.BigTextStyle()
            .setBigContentTitle(title)
            .bigText(pushMessage.message)
        // Channels exist only on API 26 and up. Creating one with an existing id on each push does
        // not reset settings the user changed. A channel's sound and light, not the builder's, apply
        // there, so a push with its own sound or LED colour goes to a channel of its own.
        val builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // With sound resource 42 and no colour the id is "<channelId>.42.0", since
            // Color.TRANSPARENT is 0. Pushes with neither a custom sound nor a colour share the
            // base channel.
            val pushChannelId = if (identifier != 0 || ledColor != Color.TRANSPARENT) "$channelId.$identifier.$ledColor" else channelId
            NotificationChannel(pushChannelId, channelName, importance).apply {
                description = channelDescription
                enableLights(true)
                // Blue is the channel light when the message gives no usable colour.
                lightColor = if (ledColor != Color.TRANSPARENT) ledColor else Color.BLUE
                setSound(soundUri, Notification.AUDIO_ATTRIBUTES_DEFAULT)
                notificationManager.createNotificationChannel(this)
            }
            NotificationCompat.Builder(context, pushChannelId)
        } else {
            NotificationCompat.Builder(context)
        }

        builder.setContentTitle(title)
            .setContentText(pushMessage.message)
            .setSmallIcon(R.drawable.status_bar_icon)
            .setLargeIcon(icon)
            .setSound(soundUri)
            .setStyle(bigTextStyle)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
            .also { builder ->
                try {
                    builder.setColor(ContextCompat.getColor(context, R.color.color_notification))
                } catch (e: Exception) {
                    println("android_small_icon_color is not set in configs")
                }
            }

        if (ledColor != Color.TRANSPARENT) {
            // The LED is on for 1000 ms and off for 3000 ms; before API 26 these builder lights
            // are what apply.
            builder.setLights(ledColor, 1000, 3000)
        }

        if (pushMessage.extraVibration) {
            builder.setVibrate(vibratePattern)
        }

        val notification = builder.build()
        // The id is the built notification's hash code rather than a fixed number, so successive
        // pushes appear as separate entries unless their hash codes coincide.
        notificationManager.notify(notification.hashCode(), notification)
    }
}
