package com.bralevo.middle.fingerprint

/**
 * The result of one fingerprint scan.
 */
interface FingerprintCallback {
    fun onSuccess()

    fun onError(message: String)
}
