/*
 * Keeps an AES key in the Android Keystore for CBC mode with PKCS7 padding and creates it the
 * first time an alias is used. The key is generated with user authentication required, so the
 * Keystore permits its use only after the user authenticates. createEncryptCipher looks the key up
 * by alias and returns a Cipher in encrypt mode, or null when the lookup fails.
 */
package com.bralevo.middle.fingerprint.keystore;

import android.annotation.TargetApi;
import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import java.security.InvalidAlgorithmParameterException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableEntryException;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;

public class AesKeyStore extends AbstractKeyStore {

    /**
     * Resolves to "AES/CBC/PKCS7Padding"; it must agree with the block mode and padding allowed in
     * generateKey, or cipher initialisation fails.
     */
    private static final String TRANSFORMATION = KeyProperties.KEY_ALGORITHM_AES
            + "/" + KeyProperties.BLOCK_MODE_CBC
            + "/" + KeyProperties.ENCRYPTION_PADDING_PKCS7;

    public AesKeyStore(String aliasKey) {
        super(aliasKey);
    }

    /**
     * KeyGenParameterSpec needs API 23; the annotation only silences lint, and it adds no runtime
     * check.
     */
    @TargetApi(23)
    @Override
    public void generateKey(String keyName) {
        try {
            // Binding the generator to the Keystore provider stores the new key inside the
            // keystore under keyName, not in app memory.
            KeyGenerator keyGen = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, ANDROID_KEYSTORE);
            // The key may both encrypt and decrypt but is limited to CBC and PKCS7. Because user
            // authentication is required, each use must follow user authentication.
            KeyGenParameterSpec.Builder builder = new KeyGenParameterSpec.Builder(
                    keyName,
                    KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                    .setUserAuthenticationRequired(true)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7);
            // KeyGenParameterSpec.Builder#setInvalidatedByBiometricEnrollment is only available on API level >= 24.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // With false, the key stays usable after a new biometric is enrolled; below API 24
                // the platform's default applies instead.
                builder.setInvalidatedByBiometricEnrollment(false);
            }
            KeyGenParameterSpec keySpec = builder.build();
            keyGen.init(keySpec);
            // The returned key is ignored because callers fetch it again by alias from the
            // keystore.
            keyGen.generateKey();
        } catch (InvalidAlgorithmParameterException | NoSuchAlgorithmException | NoSuchProviderException e) {
            e.printStackTrace();
        }
    }

    /**
     * The Android Keystore takes a null protection parameter. A missing alias or a failed lookup
     * leaves the entry null, and the method then returns null rather than a cipher.
     */
    public Cipher createEncryptCipher() {
        KeyStore.SecretKeyEntry secretKeyEntry = null;
        try {
            secretKeyEntry = (KeyStore.SecretKeyEntry) getKeyStore().getEntry(getAliasKey(), null);
        } catch (NoSuchAlgorithmException | UnrecoverableEntryException | KeyStoreException e) {
            e.printStackTrace();
        }
        if (secretKeyEntry == null) {
            return null;
        }
        return createCipher(Cipher.ENCRYPT_MODE, secretKeyEntry.getSecretKey());
    }

    @Override
    public String getTransformation() {
        return TRANSFORMATION;
    }

    @Override
    public String encrypt(String originalText) {
        return null;
    }

    @Override
    public String decrypt(String encryptedText) {
        return null;
    }
}
