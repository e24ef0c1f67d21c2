package com.bralevo.middle.fingerprint.keystore

import javax.crypto.Cipher

/**
 * Keeps the key the player's fingerprint unlocks: encryption needs no fingerprint, decryption
 * needs a cipher the fingerprint scan authenticated.
 */
internal interface FingerprintKeyStore {
    fun createDecryptCipher(): Cipher?

    fun decrypt(encryptedData: String, decryptCipher: Cipher): String?

    fun encrypt(secretData: String): String
}
