/*
 * Base for keys kept in the Android Keystore under one alias. The constructor opens the keystore
 * and calls the subclass's generateKey only when the alias is absent, so a key is created once and
 * found again later. Subclasses supply the transformation that createCipher uses, along with
 * string encrypt and decrypt. Setup errors are printed, and the fields stay as far as they got.
 */
package com.bralevo.middle.fingerprint.keystore;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;

public abstract class AbstractKeyStore {

    public static final String ANDROID_KEYSTORE = "AndroidKeyStore";

    private KeyStore keyStore;
    private String aliasKey;

    public AbstractKeyStore(String aliasKey) {
        this.aliasKey = aliasKey;
        try {
            keyStore = KeyStore.getInstance(ANDROID_KEYSTORE);
            // The Android Keystore must be loaded before any query; it takes no stream or
            // password, hence null.
            keyStore.load(null);
            // generateKey runs inside this constructor before the subclass constructor body, so it
            // may rely only on static members of the subclass.
            if (!containsKey()) {
                generateKey(aliasKey);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public boolean containsKey() throws KeyStoreException {
        return keyStore.containsAlias(aliasKey);
    }

    /**
     * Returns null when the transformation is unknown or the key does not fit it, so callers must
     * check the result.
     */
    public Cipher createCipher(int ciperType, Key key) {
        Cipher cipher = null;
        try {
            cipher = Cipher.getInstance(getTransformation());
            cipher.init(ciperType, key);
        } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException e) {
            e.printStackTrace();
        }
        return cipher;
    }

    public KeyStore getKeyStore() {
        return keyStore;
    }

    public String getAliasKey() {
        return aliasKey;
    }

    public abstract void generateKey(String aliasKey) throws InvalidAlgorithmParameterException;

    public abstract String getTransformation();

    public abstract String encrypt(String originalText);

    public abstract String decrypt(String encryptedText);
}
