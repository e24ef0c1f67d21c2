/*
 * Keeps a 2048-bit RSA key pair in the Android Keystore and creates it the first time an alias is
 * used. It turns strings into Base64 ciphertext and back using PKCS#1 v1.5 padding. encrypt takes
 * the public key from the alias's certificate, and decrypt takes the private key by alias. Any
 * failure along either path is printed, and the method returns null.
 */
package com.bralevo.middle.fingerprint.keystore;

import android.annotation.TargetApi;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import java.security.InvalidAlgorithmParameterException;
import java.security.Key;
import java.security.KeyPairGenerator;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.spec.RSAKeyGenParameterSpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;

public class RsaKeyStore extends AbstractKeyStore {

    /**
     * Resolves to "RSA/NONE/PKCS1Padding"; RSA encrypts a single block, so the mode part is NONE.
     */
    private static final String TRANSFORMATION = KeyProperties.KEY_ALGORITHM_RSA
            + "/" + "NONE"
            + "/" + KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1;

    /**
     * Base64.DEFAULT wraps lines and adds padding; decode with the same flag accepts that output.
     */
    private static final int BASE64_MODE = Base64.DEFAULT;

    public RsaKeyStore(String aliasKey) {
        super(aliasKey);
    }

    @TargetApi(23)
    @Override
    public void generateKey(String alias) {
        try {
            KeyPairGenerator keyPairGenerator = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_RSA, ANDROID_KEYSTORE);
            // The padding must match TRANSFORMATION. The key is 2048 bits with public exponent F4,
            // which is 65537.
            keyPairGenerator.initialize(new KeyGenParameterSpec.Builder(alias,
                    KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)
                    .setAlgorithmParameterSpec(new RSAKeyGenParameterSpec(2048, RSAKeyGenParameterSpec.F4))
                    .build());
            // The Keystore saves the pair under the alias together with a self-signed certificate,
            // and encrypt reads that certificate back.
            keyPairGenerator.generateKeyPair();
        } catch (InvalidAlgorithmParameterException | NoSuchProviderException | NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getTransformation() {
        return TRANSFORMATION;
    }

    @TargetApi(23)
    @Override
    public String encrypt(String originalText) {
        Cipher encryptCipher;
        String encryptedString = null;
        try {
            // A missing alias yields a null certificate, so the method returns null before any
            // cipher is built.
            Certificate certificate = getKeyStore().getCertificate(getAliasKey());
            if (certificate == null) {
                return null;
            }
            encryptCipher = createCipher(Cipher.ENCRYPT_MODE, certificate.getPublicKey());
            // A 2048-bit key with PKCS#1 v1.5 padding takes at most 256 - 11 = 245 input bytes;
            // longer text throws IllegalBlockSizeException, which is caught, and null is returned.
            byte[] encodedBytes = encryptCipher.doFinal(originalText.getBytes());
            // The 256-byte ciphertext becomes Base64 text that decrypt can reverse with the same
            // flag.
            encryptedString = Base64.encodeToString(encodedBytes, BASE64_MODE);
        } catch (KeyStoreException | IllegalBlockSizeException | BadPaddingException e) {
            e.printStackTrace();
        }
        return encryptedString;
    }

    @TargetApi(23)
    @Override
    public String decrypt(String encryptedText) {
        Cipher decryptCipher;
        String decryptedText = null;
        try {
            // Android Keystore keys carry no password, hence null; a missing alias gives null and
            // an early return.
            Key key = getKeyStore().getKey(getAliasKey(), null);
            if (key == null) {
                return null;
            }
            decryptCipher = createCipher(Cipher.DECRYPT_MODE, key);
            // Base64 decoding restores the ciphertext block produced by encrypt.
            byte[] bytes = Base64.decode(encryptedText, BASE64_MODE);
            // Both sides use the platform default charset. Text that was not produced with this
            // key pair fails the padding check, and null is returned.
            decryptedText = new String(decryptCipher.doFinal(bytes));
        } catch (UnrecoverableKeyException | NoSuchAlgorithmException | KeyStoreException | IllegalBlockSizeException | BadPaddingException e) {
            e.printStackTrace();
        }
        return decryptedText;
    }
}
