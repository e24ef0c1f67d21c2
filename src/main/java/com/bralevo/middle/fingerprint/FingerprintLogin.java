package com.bralevo.middle.fingerprint;

/**
 * Login by fingerprint: whether the device and the licensee allow it, whether the player turned it
 * on, and the saved login with its fingerprint-encrypted password.
 */
public interface FingerprintLogin {
    void saveCredentials(String login, String password);

    void saveNativeLoginTimestampIfRequired();

    void clearCredentials();

    void removeLoginCookies();

    boolean isFingerprintSupported();

    boolean isFingerprintEnable();

    boolean isFingerprintToggleSettingAllowed();

    boolean shouldLoginWithFingerprint();

    boolean shouldLoginWithNativeFingerprint();

    boolean shouldSaveCredentials();

    boolean shouldOfferFingerprint();

    String encryptedPassword();

    String loginName();

    void onFingerprintNotNowAnswered();

    void setFingerprintEnabled(boolean isEnabled);

    void setFingerprintAllowed(boolean isAllowed);

    void setFingerprintToggleSettingAllowed(boolean isAllowed);

    void resetFingerprintState();

    String fingerprintUserString();

    void updateUserInfoString();

    String placeholderType();

    void setSaveAuthenticationTimestamp(boolean value);

    boolean getSaveAuthenticationTimestamp();

    void resetFingerprintSetUp(boolean resetFingerprintDialogShown);
}
