/*
 * Fetches one URL into memory as a byte array, using a copy of the given OkHttp client with
 * 30-second connect and read timeouts. download() suspends on the asynchronous call made in
 * doGetRequest, then reads the whole body on the IO dispatcher.
 */
package com.bralevo.middle.downloadmanager

import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.corouatines.ContinuationCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException
import java.util.concurrent.TimeUnit

class DownloadBytesItem(url: String, client: OkHttpClient) {

	companion object {
		const val TIME_OUT_IN_SECONDS = 30
	}

	private val client = client
		.newBuilder()
		.connectTimeout(TIME_OUT_IN_SECONDS.toLong(), TimeUnit.SECONDS)
		.readTimeout(TIME_OUT_IN_SECONDS.toLong(), TimeUnit.SECONDS)
		.build()

	private val request: Request = Request.Builder()
		.url(url)
		.tag(url)
		.build()

	private suspend fun doGetRequest(): Response? {
		return try {
			val call = client.newCall(request)
			suspendCancellableCoroutine<Response?> { continuation ->
				ContinuationCallback(call, continuation).let {
					call.enqueue(it)
					continuation.invokeOnCancellation(it)
				}
			}
		} catch (e: IOException) {
			Logger.w(e)
			null
		}
	}

	suspend fun download(): ByteArray {
		val response = doGetRequest()
		// A null result (from a caught IOException) and a non-2xx status both end in
		// IllegalArgumentException, and the response is closed first to release its connection.
		if (response == null || response.isSuccessful.not()) { response?.close(); throw java.lang.IllegalArgumentException() }
		return withContext(Dispatchers.IO) {
			response.body?.bytes()!!
		}
	}
}
