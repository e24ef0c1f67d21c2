package com.bralevo.middle.fingerprint

import android.content.Context
import android.os.CancellationSignal
import com.bralevo.middle.fingerprint.keystore.FingerprintKeyStore
import com.bralevo.middle.fingerprint.keystore.RsaFingerprintKeyStore
import javax.crypto.Cipher
import android.hardware.fingerprint.FingerprintManager as PlatformFingerprintManager

/**
 * The device's fingerprint reader and the key it unlocks: the saved password is encrypted without
 * a scan and decrypted with the cipher a successful scan authenticated. Too many failed scans
 * block the reader for a while (the platform's lockout).
 */
@Suppress("DEPRECATION")
class FingerprintManager(private val context: Context) {

    private val platformManager: PlatformFingerprintManager?
        get() = context.getSystemService(PlatformFingerprintManager::class.java)

    private val keyStore: FingerprintKeyStore by lazy { RsaFingerprintKeyStore(isFingerprintSupportedAndEnrolled) }

    private var cancellationSignal: CancellationSignal? = null

    private var authenticatedCipher: Cipher? = null

    private var isBlocked = false

    /** A reader is present and the player enrolled at least one finger. */
    val isFingerprintSupportedAndEnrolled: Boolean
        get() = runCatching { platformManager?.let { it.isHardwareDetected && it.hasEnrolledFingerprints() } ?: false }
            .getOrDefault(false)

    fun fingerprintSupported(): Boolean = runCatching { platformManager?.isHardwareDetected ?: false }.getOrDefault(false)

    fun fingerprintAuthEnabled(): Boolean = isFingerprintSupportedAndEnrolled

    /** The reader is locked out after too many failed scans. */
    fun isFingerprintBlocked(): Boolean = isBlocked

    fun encrypt(password: String): String = keyStore.encrypt(password)

    /** The password [encryptedPassword] decrypted with the cipher of the last successful scan; "" without one. */
    fun decrypt(encryptedPassword: String): String =
        authenticatedCipher?.let { keyStore.decrypt(encryptedPassword, it) } ?: ""

    /** Starts a scan; [callback] hears of its success or of each error. */
    fun authenticate(callback: FingerprintCallback) {
        val manager = platformManager
        val cipher = keyStore.createDecryptCipher()
        if (manager == null || cipher == null) {
            callback.onError("Fingerprint is not available")
            return
        }
        cancel()
        val signal = CancellationSignal()
        cancellationSignal = signal
        manager.authenticate(
            PlatformFingerprintManager.CryptoObject(cipher), signal, 0,
            object : PlatformFingerprintManager.AuthenticationCallback() {
                override fun onAuthenticationSucceeded(result: PlatformFingerprintManager.AuthenticationResult) {
                    isBlocked = false
                    authenticatedCipher = result.cryptoObject?.cipher
                    callback.onSuccess()
                }

                override fun onAuthenticationFailed() {
                    callback.onError("Fingerprint not recognized")
                }

                override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                    if (errorCode == PlatformFingerprintManager.FINGERPRINT_ERROR_LOCKOUT ||
                        errorCode == PlatformFingerprintManager.FINGERPRINT_ERROR_LOCKOUT_PERMANENT
                    ) {
                        isBlocked = true
                    }
                    if (errorCode != PlatformFingerprintManager.FINGERPRINT_ERROR_CANCELED) {
                        callback.onError(errString.toString())
                    }
                }
            },
            null
        )
    }

    /** Stops the running scan, if any. */
    fun cancel() {
        cancellationSignal?.cancel()
        cancellationSignal = null
    }
}
