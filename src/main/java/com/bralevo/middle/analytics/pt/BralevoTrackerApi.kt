package com.bralevo.middle.analytics.pt

import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The analytics server of the Bralevo tracker: a bulk of events is posted, as a JSON array, to the
 * tracker's base url.
 */
interface BralevoTrackerApi {
    @POST(".")
    fun trackEvents(@Body body: RequestBody): Call<ResponseBody?>
}
