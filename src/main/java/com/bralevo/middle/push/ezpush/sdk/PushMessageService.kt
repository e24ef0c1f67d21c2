/*
 * Builds one Retrofit client for the push backend and exposes four suspend calls on it. Each call
 * wraps its arguments in a request object, writes that object's toString to the debug log under
 * EZ_PUSH_TAG, and awaits the matching EzPushAPI method. The only shared state is the ezPushAPI
 * proxy. It is created once in init and reused by every call. No call order is enforced here. Each
 * method throws NullPointerException through its !! if the API yields null instead of a response
 * body.
 */
package com.bralevo.middle.push.ezpush.sdk

import com.bralevo.middle.push.ezpush.EzPushService
import com.bralevo.middle.push.ezpush.sdk.gson.messages.DeviceRegistrationRequest
import com.bralevo.middle.push.ezpush.sdk.gson.messages.NotificationOpenedRequest
import com.bralevo.middle.push.ezpush.sdk.gson.messages.UpdateLocationRequest
import com.bralevo.middle.push.ezpush.sdk.gson.messages.UpdateUserTags
import com.bralevo.middle.push.ezpush.sdk.gson.response.NotificationOpenedResponse
import com.bralevo.middle.push.ezpush.sdk.gson.response.RegisterDeviceResponse
import com.bralevo.middle.push.ezpush.sdk.gson.response.UpdateDeviceLocationResponse
import com.bralevo.middle.push.ezpush.sdk.gson.response.UpdateTagsResponse
import com.bralevo.unified.utils.Logger
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class PushMessageService(baseUrl: String) {

    @JvmField
    val ezPushAPI: EzPushAPI

    init {
        val loggingInterceptor = HttpLoggingInterceptor()
        // Level NONE turns HTTP traffic logging off; raising it would log requests and responses
        // on every call.
        loggingInterceptor.level = HttpLoggingInterceptor.Level.NONE
        val client = OkHttpClient.Builder().addInterceptor(loggingInterceptor).build()

        // Gson converts request objects to JSON by their field names, honouring @SerializedName,
        // and parses responses the same way; Retrofit rejects a malformed baseUrl here at
        // construction time.
        ezPushAPI = Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl(baseUrl)
            .client(client)
            .build()
            .create(EzPushAPI::class.java)
    }

    suspend fun registerDevice(
        token: String,
        hwid: String?,
        applicationId: String?,
        timeZone: Int,
        lang: String?,
        userName: String?
    ): RegisterDeviceResponse {

        // The platform is always ANDROID_PLATFORM_ID (2); the optional fields are set after
        // construction, so an omitted value keeps its default.
        val registrationRequest = DeviceRegistrationRequest(hwid, ANDROID_PLATFORM_ID, token, applicationId)
        registrationRequest.timeZone = timeZone
        registrationRequest.language = lang
        registrationRequest.userIdentity = userName

        Logger.d(EzPushService.EZ_PUSH_TAG, registrationRequest.toString())
        // !! turns a null result into a NullPointerException rather than returning null to the
        // caller.
        return ezPushAPI.registerDevice(registrationRequest)!!
    }

    suspend fun sendNotificationOpenedRequest(
        appCode: String,
        notificationId: String,
        hwid: String?
    ): NotificationOpenedResponse {

        val request = NotificationOpenedRequest(hwid, appCode, notificationId)
        Logger.d( EzPushService.EZ_PUSH_TAG, request.toString() )
        // The caller's appCode travels as the request's applicationId.
        return ezPushAPI.notificationOpened(request)!!
    }

    suspend fun updateLocation(
        longitude: Double,
        latitude: Double,
        hwid: String?
    ): UpdateDeviceLocationResponse {
        val updateLocationRequest = UpdateLocationRequest(hwid, longitude, latitude)
        Logger.d( EzPushService.EZ_PUSH_TAG, updateLocationRequest.toString() )
        return ezPushAPI.updateLocation(updateLocationRequest)!!
    }

    suspend fun updateUserTags(
        tags: List<UpdateUserTags.Tag>,
        hwid: String?,
        applicationId: String?
    ): UpdateTagsResponse {
        // Tags are copied into the request's own list, so later edits to the caller's list are not
        // sent.
        val updateUserTags = UpdateUserTags(hwid, applicationId, tags)
        Logger.d(EzPushService.EZ_PUSH_TAG, updateUserTags.toString())
        return ezPushAPI.updateTags(updateUserTags)!!
    }

    companion object {
        /**
         * Sent as the platform field of every device registration built by this class.
         */
        const val ANDROID_PLATFORM_ID = 2
    }
}
