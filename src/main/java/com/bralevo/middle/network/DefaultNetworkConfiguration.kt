/*
 * Supplies the fixed request values and device details that the network layer reads through
 * NetworkConfiguration. Licensee fields, the pass address and token lookups are read from the
 * repository's licensee environment config on every access, so they follow whatever config the
 * repository currently holds. Device fields are queried from the Android system at each read.
 */
package com.bralevo.middle.network

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.provider.Settings
import com.bralevo.middle.data.Repository
import com.bralevo.middle.language.LanguageManager
import com.bralevo.middle.model.config.TokenInfo
import com.bralevo.unified.commons.AndroidUtils

class DefaultNetworkConfiguration(
        private val repository: Repository,
        private val languageManager: LanguageManager?,
        private val context: Context) : NetworkConfiguration {

    override val responseType = "json"
    override val deliveryPlatform = "Native"
    private val DEVICE_FAMILY_SMARTPHONE = "Smartphone"
    private val DEVICE_FAMILY_TABLET = "Tablet"
    override val deviceBrowser = DEVICE_BROWSER

    override val osName = "Android"
    override val multiDialogSupport = "1"
    override val mode = "1"


    override val casinoName: String get() = repository.licenseeEnvironmentConfig.casinoName

    override val clientPlatform: String get() = repository.licenseeEnvironmentConfig.clientPlatform

    override val clientType: String get() = repository.licenseeEnvironmentConfig.clientType

    override val clientVersion: String get() = repository.licenseeEnvironmentConfig.clientVersion

    /**
     * Tablet detection is delegated to AndroidUtils.isTablet and is evaluated on every read rather
     * than cached.
     */
    override val deviceFamily: String get() = if (AndroidUtils.isTablet(context)) DEVICE_FAMILY_TABLET else DEVICE_FAMILY_SMARTPHONE

    @get:SuppressLint("HardwareIds")
    override val deviceId: String? get() = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)

    /**
     * Joins manufacturer and model with an underscore and keeps any spaces: manufacturer X and
     * model Y1 give X_Y1.
     */
    override val deviceType: String get() = "${Build.MANUFACTURER}_${Build.MODEL}"

    /**
     * The language manager is used when it is present and returns non-null. Otherwise the licensee
     * settings locale lookup is used, and the !! makes this getter throw NullPointerException if
     * that lookup also yields null.
     */
    override val language: String get() = languageManager?.getLanguageForUrlRequest(context) ?: run { repository.configs.licenseeSettings.getLanguageForLocale(context)!! }

    override val osVersion: String? get() = Build.VERSION.RELEASE

    override val passAddress: String get() = repository.licenseeEnvironmentConfig.passAddress

    /**
     * A null token type is passed unchanged to the licensee config lookup.
     */
    override fun getTokenInfo(@TokenInfo.TokenType tokenType: String?): TokenInfo? = repository.licenseeEnvironmentConfig.getTokenInfo(tokenType)

    companion object {
        const val DEVICE_BROWSER = "Android Webview"
    }
}
