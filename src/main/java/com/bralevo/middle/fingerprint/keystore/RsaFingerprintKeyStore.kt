/*
 * Keeps one RSA key pair under a fixed alias in the Android keystore and uses it to turn strings
 * into Base64 ciphertext and back. Construction loads the keystore and creates the pair when the
 * alias is missing. A pair is only generated on API 23 or later when hasFingerprints is true, and
 * its private key needs user authentication. encrypt builds its own cipher from the public key,
 * while decrypt takes a cipher that the caller first gets from createDecryptCipher. Both cipher
 * builders recreate the pair once when the key has been permanently invalidated, and other
 * failures are printed and returned as null or an empty string.
 */
package com.bralevo.middle.fingerprint.keystore

import android.annotation.TargetApi
import android.os.Build
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyPermanentlyInvalidatedException
import android.security.keystore.KeyProperties
import android.util.Base64
import java.security.KeyFactory
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.PrivateKey
import java.security.PublicKey
import java.security.spec.MGF1ParameterSpec
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher
import javax.crypto.spec.OAEPParameterSpec
import javax.crypto.spec.PSource

/**
 * hasFingerprints gates key generation; when it is false no pair is created, so the cipher
 * builders fail and the public methods return null or an empty string.
 */
internal class RsaFingerprintKeyStore(private val hasFingerprints: Boolean) :
    FingerprintKeyStore {

    private val androidKeyStore = "AndroidKeyStore"
    private val keyAlias = "passwordKeyAlias"
    private val transformation: String = "RSA/ECB/OAEPWithSHA-256AndMGF1Padding"
    /**
     * NO_WRAP keeps the Base64 text on one line, and encrypt and decrypt must use the same mode.
     */
    private val base64Mode = Base64.NO_WRAP
    private val keyStore: KeyStore =
        KeyStore.getInstance(androidKeyStore)

    init {
        // The Android keystore must be loaded with a null parameter before aliases or entries can
        // be read.
        keyStore.load(null)

        if (!keyStore.containsAlias(keyAlias)) {
            generateKeyPair()
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    override fun createDecryptCipher(): Cipher? {
        return try {
            loadDecryptedCipher()
        } catch (e: KeyPermanentlyInvalidatedException) {
            reGenerateKeyPair()
            loadDecryptedCipher()
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    private fun createEncryptCipher(): Cipher? {
        return try {
            loadEncryptedCipher()
        } catch (e: KeyPermanentlyInvalidatedException) {
            reGenerateKeyPair()
            loadEncryptedCipher()
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * Undoes encrypt by Base64-decoding, running the given cipher and reading the bytes as UTF-8;
     * bad Base64, a wrong key or a cipher not set up for decryption all give null.
     */
    override fun decrypt(encryptedData: String, decryptCipher: Cipher): String? {
        return try {
            val bytes = Base64.decode(encryptedData, base64Mode)
            val decryptedData = decryptCipher.doFinal(bytes)

            String(decryptedData)
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * Any failure, including a missing cipher or input too long for one RSA block, gives an empty
     * string rather than null.
     */
    override fun encrypt(secretData: String): String {
        try {
            val encodedData = createEncryptCipher()
                ?.doFinal(secretData.toByteArray())
                ?.let { Base64.encodeToString(it, base64Mode) }

            return encodedData ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return ""
    }

    @TargetApi(Build.VERSION_CODES.M)
    private fun generateKeyPair() {
        // When this check fails nothing is generated and the alias stays missing, so the next
        // construction tries again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && hasFingerprints) {
            try {
                val keyPairGenerator =
                    KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_RSA, androidKeyStore)

                val builder: KeyGenParameterSpec.Builder =
                    KeyGenParameterSpec.Builder(
                        keyAlias, KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
                    )
                        .setDigests(KeyProperties.DIGEST_SHA256, KeyProperties.DIGEST_SHA512)
                        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_OAEP)
                        .setUserAuthenticationRequired(true)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // Passing false keeps the key valid when new fingerprints are enrolled; before
                    // API 24 this setter does not exist.
                    builder.setInvalidatedByBiometricEnrollment(false)
                }
                keyPairGenerator.initialize(builder.build())

                keyPairGenerator.generateKeyPair()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun loadDecryptedCipher(): Cipher? {
        return Cipher.getInstance(transformation).apply {
            init(Cipher.DECRYPT_MODE, privateKey())
        }
    }

    private fun loadEncryptedCipher(): Cipher? {
        // The public key is rebuilt from its X.509 encoding through a KeyFactory, which gives a
        // plain key object separate from the keystore entry.
        val key = publicKey()

        val factory: KeyFactory = KeyFactory.getInstance(key.algorithm)
        val x509EncodedKeySpec = X509EncodedKeySpec(key.encoded)
        val publicKey = factory.generatePublic(x509EncodedKeySpec)

        // OAEP here uses SHA-256 as the main digest, SHA-1 inside MGF1 and an empty label.
        val spec = OAEPParameterSpec(
            "SHA-256",
            "MGF1",
            MGF1ParameterSpec.SHA1,
            PSource.PSpecified.DEFAULT
        )

        return Cipher.getInstance(transformation).apply {
            init(Cipher.ENCRYPT_MODE, publicKey, spec)
        }
    }

    private fun privateKey(): PrivateKey {
        // Entries in this keystore take no password, hence null; a missing entry makes the cast
        // throw, which the callers' catch blocks handle.
        return keyStore.getKey(keyAlias, null) as PrivateKey
    }

    private fun publicKey(): PublicKey {
        return keyStore.getCertificate(keyAlias).publicKey
    }


    private fun reGenerateKeyPair() {
        // The keystore is reloaded before deleting so that generateKeyPair can create a fresh
        // entry under the same alias.
        keyStore.load(null)
        keyStore.deleteEntry(keyAlias)
        generateKeyPair()
    }
}
