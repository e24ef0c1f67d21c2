/*
 * Receives GeoComplyClient's geolocation outcome and routes it back to the suspended caller
 * through continuation. On success, the geopacket goes to helper.onGeolocationAvailableExecute. On
 * failure, helper validates the error on an IO context, and the result leads either to a new
 * request with a fresh license or to user errors. Both paths launch in uiScopeNonCancelable, each
 * with its own Dispatchers.IO plus Job context.
 */
package com.bralevo.middle.features.geocomply

import com.geocomply.client.Error
import com.geocomply.client.GeoComplyClient
import com.geocomply.client.GeoComplyClientListener
import com.bralevo.middle.userservice.pas.messages.GeocomplyResponseMessage
import com.bralevo.unified.utils.corouatines.onError
import com.bralevo.unified.utils.corouatines.uiScopeNonCancelable
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Слушатель результата геолокации от GeoComplyClient.
 */
internal class GeoComplyResultListener(
    private val helper: GeoComplyHelper,
    private val geoComplyData: GeocomplyResponseMessage.SessionValidationData,
    private val continuation: Continuation<Unit>,
    private val client: GeoComplyClient
) : GeoComplyClientListener {

    //В случае успешной аутентификации будет вызван метод onGeolocationAvailable(), если что-то
    //пошло не так, будет вызван метод onGeolocationFailed()

    // Результат обрабатываем только пока ожидающая корутина ещё активна.
    override fun onGeolocationAvailable(geopacket: String?) {
        // Checks helper.geoComplyContinuation, not the continuation field. If it is null or
        // inactive, the geopacket is dropped without any error.
        if (helper.geoComplyContinuation?.context?.isActive == true) {
            // A new Job per callback gives the helper an IO context with no parent job.
            val context = Dispatchers.IO + Job()
            uiScopeNonCancelable.launch(EmptyCoroutineContext) {
                helper.onGeolocationAvailableExecute(
                    context,
                    continuation,
                    geoComplyData,
                    geopacket
                    )
            }
        }
    }

    /**
     * Unlike the success path, runs without checking whether any continuation is still active.
     */
    override fun onGeolocationFailed(error: Error, message: String?) {
        val context = Dispatchers.IO + Job()
        uiScopeNonCancelable.launch(EmptyCoroutineContext) {
            try {
                val response = withContext(context) {
                    helper.onGeolocationFailedValidate(error)
                }
                // With code 608, the same client gets the license from the response and requests
                // again; continuation stays pending for the next callback. Any other code fails
                // continuation with the response's user errors, or with an empty list when they
                // are absent.
                when (error.code) {
                    /**
                     * При ошибке 608 повторно запрашиваем геолокацию с лицензией из ответа,
                     * иначе возвращаем ошибки пользователя.
                     */
                    608 -> {
                        client.setLicense(response.getGeoComplyData()?.license)
                        client.requestGeolocation()
                    }
                    else -> try {
                        // If building or delivering GeoComplyException throws, that failure is
                        // also passed to onError.
                        continuation.onError(GeoComplyException(response.userErrors?.userErrors ?: emptyList()))
                    } catch (e: Throwable) {
                        continuation.onError(e)
                    }
                }
            } catch (e: Throwable) {
                // Cancellation is rewrapped as in showLocationDialog, but here it is delivered to
                // continuation instead of being rethrown.
                val cause = if (e is CancellationException) {
                    CancellationException("Cancellation of " + Thread.currentThread().stackTrace[2].className, e)
                } else {
                    e
                }
                continuation.onError(cause)
            }
        }
    }
}
