/*
 * Declares the Retrofit endpoints of the push backend. Each suspend method POSTs its request
 * object as the body, serialized by the configured converter, and returns the converted response.
 * Instances come from Retrofit at runtime, and the base URL is set there.
 */
package com.bralevo.middle.push.ezpush.sdk

import com.bralevo.middle.push.ezpush.sdk.gson.messages.DeviceRegistrationRequest
import com.bralevo.middle.push.ezpush.sdk.gson.messages.NotificationOpenedRequest
import com.bralevo.middle.push.ezpush.sdk.gson.messages.UpdateLocationRequest
import com.bralevo.middle.push.ezpush.sdk.gson.messages.UpdateUserTags
import com.bralevo.middle.push.ezpush.sdk.gson.response.NotificationOpenedResponse
import com.bralevo.middle.push.ezpush.sdk.gson.response.RegisterDeviceResponse
import com.bralevo.middle.push.ezpush.sdk.gson.response.UpdateDeviceLocationResponse
import com.bralevo.middle.push.ezpush.sdk.gson.response.UpdateTagsResponse

import retrofit2.http.Body
import retrofit2.http.POST

interface EzPushAPI {
    /**
     * The leading slash makes Retrofit resolve each path against the host of the base URL,
     * dropping any path the base URL itself carries.
     */
    @POST("/pt.openapi.push/notificationOpened/1.0")
    suspend fun notificationOpened(@Body request: NotificationOpenedRequest?): NotificationOpenedResponse?

    @POST("/pt.openapi.push.devreg/registerDevice/1.0")
    suspend fun registerDevice(@Body request: DeviceRegistrationRequest?): RegisterDeviceResponse?

    @POST("/pt.openapi.push.devreg/updateLocation")
    suspend fun updateLocation(@Body request: UpdateLocationRequest?): UpdateDeviceLocationResponse?

    @POST("/pt.openapi.push.devreg/updateTags")
    suspend fun updateTags(@Body request: UpdateUserTags?): UpdateTagsResponse?
}
