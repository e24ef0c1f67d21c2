/*
 * Decides whether fingerprint login may be offered, toggled or used, and stores the credentials it
 * needs. Persistent state lives in Settings, while three in-memory flags add session-only gates.
 * Licensee touchId settings and the FingerprintManager's enrollment and block state feed every
 * should check. Disabling fingerprint clears the saved credentials and login cookies.
 */
package com.bralevo.middle.fingerprint

import com.bralevo.middle.cookie.Cookies
import com.bralevo.middle.data.Repository
import com.bralevo.middle.settings.Settings
import com.bralevo.middle.ums.message.data.PlayerInfo

class FingerprintLoginImpl(
    private val settings: Settings,
    private val repository: Repository,
    private val cookies: Cookies,
    private val fingerprintManager: FingerprintManager,
) : FingerprintLogin {
    /**
     * Session-only gate read by isFingerprintSupported; starts true and is restored by
     * resetFingerprintState.
     */
    private var isFingerprintAllowed: Boolean = true
    private var isFingerprintToggleSettingAllowed: Boolean = false
    /**
     * When false, saveNativeLoginTimestampIfRequired skips the timestamp write;
     * resetFingerprintState leaves it alone.
     */
    private var mSaveAuthenticationTimestamp = true

    override fun saveCredentials(login: String, password: String) {
        settings.login = login
        val encryptedPassword: String = fingerprintManager.encrypt( password)
        settings.encryptedPassword = encryptedPassword
        settings.setCustomValue("credentialsSavedByFingerprint", true)
        // Runs after settings.login is written, so the name comparison there already sees the new
        // login.
        saveNativeLoginTimestampIfRequired()
    }

    override fun saveNativeLoginTimestampIfRequired() {
        val userInfo = repository.userInfo
        val loggedInUserName = userInfo.loginCredentials.userName
        // The timestamp is written only for a logged-in user whose non-empty name matches the
        // saved login ignoring case, such as "Alice" and "alice"; the user string is refreshed
        // either way.
        if (userInfo.isLoggedIn && loggedInUserName.isNotEmpty() &&
            loggedInUserName.equals(settings.login, ignoreCase = true) && mSaveAuthenticationTimestamp
        ) {
            settings.fingerprintReauthenticationTimeInMillis = System.currentTimeMillis()
        }
        updateUserInfoString()
    }

    override fun clearCredentials() {
        settings.removeValue("encryptedPassword")
        settings.removeValue("login")
        settings.removeValue("fingerprintUserString")
        settings.setCustomValue("credentialsSavedByFingerprint", false)
    }

    override fun removeLoginCookies() {
        cookies.removeFingerprintLoginCookies()
    }

    fun credentialsWasSaved(): Boolean {
        return settings.getCustomBool("credentialsSavedByFingerprint", false)
    }

    val isReAuthenticationRequired: Boolean
        get() {
            val reAuthenticationInterval: Long = repository.licenseeSettings.touchId.reAuthenticationPeriod
            val lastAuthenticationTimestamp = settings.fingerprintReauthenticationTimeInMillis
            // The period is in seconds and is scaled to milliseconds. With period 3600 and last
            // login at T, re-authentication is required once now exceeds T + 3,600,000. A period
            // of zero or less never requires it.
            return reAuthenticationInterval > 0 && System.currentTimeMillis() > reAuthenticationInterval * 1000 + lastAuthenticationTimestamp
        }

    override fun isFingerprintSupported(): Boolean = repository.licenseeSettings.touchId.isEnabled && fingerprintManager.isFingerprintSupportedAndEnrolled && isFingerprintAllowed

    override fun isFingerprintEnable(): Boolean = settings.isFingerprintEnabled

    /**
     * Because && binds tighter than ||, this is true when touchId is enabled and enrolled, and
     * either web login is off or the session flag is set and the offer dialog was shown.
     */
    override fun isFingerprintToggleSettingAllowed(): Boolean =
        (repository.licenseeSettings.touchId.isEnabled && fingerprintManager.isFingerprintSupportedAndEnrolled && !repository.licenseeSettings.isWebLoginEnabled || repository.licenseeSettings.touchId.isEnabled &&
                fingerprintManager.isFingerprintSupportedAndEnrolled &&
                isFingerprintToggleSettingAllowed &&
                settings.isFingerprintOfferDialogShown)

    /**
     * All five conditions must hold, so a fingerprint block or an elapsed re-authentication period
     * rules out fingerprint login even with saved credentials.
     */
    override fun shouldLoginWithFingerprint(): Boolean =
        isFingerprintSupported() && isFingerprintEnable() && credentialsWasSaved() && !fingerprintManager.isFingerprintBlocked() && !isReAuthenticationRequired

    override fun shouldLoginWithNativeFingerprint(): Boolean =
        shouldLoginWithFingerprint() && !repository.licenseeSettings.isWebLoginEnabled

    /**
     * True only before the first save, so credentials are stored once until clearCredentials
     * resets the flag.
     */
    override fun shouldSaveCredentials(): Boolean = isFingerprintSupported() && isFingerprintEnable() && !credentialsWasSaved()

    override fun shouldOfferFingerprint(): Boolean = isFingerprintSupported() && !isFingerprintEnable() && settings.needOfferFingerprintLogin

    override fun encryptedPassword(): String = settings.encryptedPassword

    override fun loginName(): String = settings.login

    override fun onFingerprintNotNowAnswered() {
        // With doNotShowAttemptsCount 3, the third "not now" answer disables fingerprint; a limit
        // of 0 never does. Nothing in this class resets the counter.
        var answers = settings.getCustomInt("fingerprintNotNowAnswersCount")
        answers++

        settings.setCustomInt("fingerprintNotNowAnswersCount", answers)
        val doNotShowFingerprintAttemptsCount: Int = repository.licenseeSettings.touchId.doNotShowAttemptsCount
        if (doNotShowFingerprintAttemptsCount != 0 && answers >= doNotShowFingerprintAttemptsCount) {
            setFingerprintEnabled(false)
        }
    }

    /**
     * The offer is cleared on both paths, so after either choice shouldOfferFingerprint stays
     * false until resetFingerprintSetUp.
     */
    override fun setFingerprintEnabled(isEnabled: Boolean) {
        settings.setNeedOfferFingerprintLogin(false)
        settings.isFingerprintEnabled = isEnabled
        if (!isEnabled) {
            clearCredentials()
            removeLoginCookies()
        }
    }

    override fun setFingerprintAllowed(isAllowed: Boolean) {
        isFingerprintAllowed = isAllowed
    }

    override fun setFingerprintToggleSettingAllowed(isAllowed: Boolean) {
        isFingerprintToggleSettingAllowed = isAllowed
    }

    override fun resetFingerprintState() {
        isFingerprintAllowed = true
        isFingerprintToggleSettingAllowed = false
    }

    override fun fingerprintUserString(): String = settings.fingerprintUserString

    override fun updateUserInfoString() {
        settings.fingerprintUserString = PlayerInfo.getFormattedString(
            repository.licenseeSettings.biometricAuthAlertUserPropertyType,  repository.userInfo.playerInfoData
        )
    }

    override fun placeholderType(): String = repository.configs.licenseeSettings.biometricAuthAlertUserPropertyType

    override fun setSaveAuthenticationTimestamp(value: Boolean) {
        mSaveAuthenticationTimestamp = value
    }

    override fun getSaveAuthenticationTimestamp(): Boolean {
        return mSaveAuthenticationTimestamp
    }

    /**
     * Makes the offer due again and disables fingerprint. Passing true marks the offer dialog as
     * not shown, which turns off the second branch of isFingerprintToggleSettingAllowed.
     */
    override fun resetFingerprintSetUp(resetFingerprintDialogShown: Boolean) {
        settings.setNeedOfferFingerprintLogin(true)
        settings.isFingerprintOfferDialogShown = !resetFingerprintDialogShown
        settings.isFingerprintEnabled = false

        clearCredentials()
    }
}
