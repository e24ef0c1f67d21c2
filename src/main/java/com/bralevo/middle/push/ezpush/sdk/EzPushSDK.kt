/*
 * Holds process-wide state for the push SDK and wraps PushMessageService calls with it. init must
 * run first: it records the application and sender ids, the device id and the raw UTC offset,
 * builds the service for the base URL and saves the application id in default shared preferences.
 * registerDevice fetches or reuses the Firebase token through getGsmRegistrationId. onNewIntent
 * reports an opened notification in the background when the intent's application id matches the
 * saved one. updateLocation and updateUserTags forward the stored hwid.
 */
package com.bralevo.middle.push.ezpush.sdk

import android.content.Context
import android.content.Intent
import android.preference.PreferenceManager

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.firebase.messaging.FirebaseMessaging
import com.bralevo.middle.push.ezpush.EzPushService
import com.bralevo.middle.push.ezpush.sdk.gson.messages.UpdateUserTags
import com.bralevo.middle.push.ezpush.sdk.gson.response.RegisterDeviceResponse
import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.corouatines.getIoScopeNonCancelable
import com.bralevo.utils.Utils
import com.bralevo.utils.Utils.await

import java.util.TimeZone

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object EzPushSDK {
    val TAG = EzPushService.EZ_PUSH_TAG
    const val LAST_STORED_APPLICATION_ID = "lastStoredApplicationId"
    /**
     * It is lateinit, so any call that reaches it before init throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var pushMessageService: PushMessageService
    private var timeZone = 0
    private var hwid: String? = null
    /**
     * This is the cached registration token, which getGsmRegistrationId reuses once it is
     * non-empty.
     */
    var token: String? = null
    private var applicationId: String? = null
    private var senderId: String? = null

    /**
     * Returns an empty string when init has never stored an id.
     */
    fun getEzPushApplicationId(context: Context?): String {
        return PreferenceManager.getDefaultSharedPreferences(context)
            .getString(LAST_STORED_APPLICATION_ID, "") ?: ""
    }

    /**
     * Runs on the IO dispatcher. A cached token wins; otherwise Firebase is asked only when Play
     * services report SUCCESS, and a failed fetch is just logged. Whatever results is cached, and
     * an empty or null result throws instead of being returned.
     */
    suspend fun getGsmRegistrationId(context: Context): String {
        return withContext(Dispatchers.IO) {
            var registrationId: String? = ""
            if (!token.isNullOrEmpty()) {
                registrationId = token
            } else if (GoogleApiAvailability.getInstance()
                    .isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS
            ) {
                try {
                    registrationId = FirebaseMessaging.getInstance().token.await()
                } catch (e: Exception) {
                    Logger.w(TAG, e.toString())
                }
            }
            token = registrationId
            if (registrationId.isNullOrEmpty()) {
                throw Throwable("Registration id not available")
            }
            registrationId
        }
    }

    // check all the parameters mandatory
    fun init(context: Context, applicationId: String, senderId: String, baseUrl: String) {
        // rawOffset is in milliseconds and ignores daylight saving, so UTC+5:30 gives 19800000 /
        // 1000 = 19800 seconds.
        timeZone = TimeZone.getDefault().rawOffset / 1000
        this.applicationId = applicationId
        this.senderId = senderId
        hwid = AndroidUtils.getAndroidDeviceId(context)
        pushMessageService = PushMessageService(baseUrl)
        // apply writes asynchronously; onNewIntent later reads this value back through
        // getEzPushApplicationId.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putString(LAST_STORED_APPLICATION_ID, applicationId).apply()
    }

    fun onNewIntent(intent: Intent, context: Context?) {
        if (intent.extras != null) {
            val nid = intent.extras?.getString("nid", null)
            val applicationId = intent.extras?.getString("applicationId", null)

            // Both extras must be present and the id must equal the saved one ignoring case, so a
            // notification for a different application id is not reported.
            if (nid != null && applicationId != null &&
                applicationId.equals(
                    getEzPushApplicationId(context),
                    ignoreCase = true
                )
            ) {
                getIoScopeNonCancelable().launch {
                    // failures of the request are only logged
                    try {
                        pushMessageService.sendNotificationOpenedRequest(applicationId, nid, hwid)
                    } catch (e: Throwable) {
                        // Cancellation is rethrown, wrapped with a class name taken from the
                        // current thread's stack.
                        val error = if (e is CancellationException) {
                            throw CancellationException(
                                "Cancellation of " + Thread.currentThread().stackTrace[2].className,
                                e
                            )
                        } else {
                            e
                        }
                        Logger.e(TAG, error.toString())
                    }
                }
            }
        }
    }

    suspend fun registerDevice(
        context: Context,
        userName: String?,
        lang: String?
    ): RegisterDeviceResponse? {
        // Any exception from getGsmRegistrationId propagates out of here, so no registration
        // request is sent without a token.
        return withContext(Dispatchers.IO) {
            pushMessageService.registerDevice(
                getGsmRegistrationId(context), hwid, applicationId, timeZone, lang, userName
            )
        }
    }

    /**
     * Like the other service calls, this needs init to have set pushMessageService, and it sends
     * hwid as init stored it.
     */
    suspend fun updateLocation(longitude: Double, latitude: Double) {
        pushMessageService.updateLocation(longitude, latitude, hwid)
    }

    suspend fun updateUserTags(tags: List<UpdateUserTags.Tag>) {
        pushMessageService.updateUserTags(tags, hwid, applicationId)
    }
}
