/*
 * Models a load that is idle, in progress, finished with a value, or failed with a throwable.
 */
package com.bralevo.unified.splashscreen.certification_screen.certificates

sealed class LoadState<out T> {
    object Idle : LoadState<Nothing>()
    object Loading : LoadState<Nothing>()
    class Data<out T>(val data: T) : LoadState<T>()
    class Error(val error: Throwable) : LoadState<Nothing>()
}
