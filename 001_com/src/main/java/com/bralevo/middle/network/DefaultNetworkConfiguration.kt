package com.bralevo.middle.network

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.provider.Settings
import com.bralevo.middle.data.Repository
import com.bralevo.middle.language.LanguageManager
import com.bralevo.middle.model.config.TokenInfo
import com.bralevo.unified.commons.AndroidUtils

/**
 * Fixed request values are constants. Licensee values are read from the repository on every call,
 * so a replaced licensee config shows up in later requests.
 */
class DefaultNetworkConfiguration(
        private val repository: Repository,
        private val languageManager: LanguageManager?,
        private val context: Context) : NetworkConfiguration {

    private val responseType = "json"
    private val deliveryPlatform = "Native"
    private val DEVICE_FAMILY_SMARTPHONE = "Smartphone"
    private val DEVICE_FAMILY_TABLET = "Tablet"
    private val deviceBrowser = DEVICE_BROWSER

    private val osName = "Android"
    private val multiDialogSupport = "1"
    private val mode = "1"

    override fun getResponseType() = responseType
    override fun getDeviceBrowser() = deviceBrowser
    override fun getDeliveryPlatform() = deliveryPlatform
    override fun getMode() = mode
    override fun getMultiDialogSupport() = multiDialogSupport

    override fun getCasinoName(): String = repository.licenseeEnvironmentConfig.casinoName

    override fun getClientPlatform(): String = repository.licenseeEnvironmentConfig.clientPlatform

    override fun getClientType(): String = repository.licenseeEnvironmentConfig.clientType

    override fun getClientVersion(): String = repository.licenseeEnvironmentConfig.clientVersion

    /**
     * Checked on every call, so the value follows whatever AndroidUtils.isTablet reports for the
     * current context.
     */
    override fun getDeviceFamily(): String = if (AndroidUtils.isTablet(context)) DEVICE_FAMILY_TABLET else DEVICE_FAMILY_SMARTPHONE

    /**
     * ANDROID_ID can be null, which is why the return type is nullable. The lint suppression
     * covers reading a hardware identifier.
     */
    @SuppressLint("HardwareIds")
    override fun getDeviceId(): String? = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)

    /**
     * For example, manufacturer "Acme" and model "X1" give "Acme_X1".
     */
    override fun getDeviceType(): String = "${Build.MANUFACTURER}_${Build.MODEL}"

    /**
     * The language manager wins when present and non-null. Otherwise the licensee settings are
     * used, and `!!` throws if they also return null.
     */
    override fun getLanguage(): String = languageManager?.getLanguageForUrlRequest(context) ?: run { repository.configs.licenseeSettings.getLanguageForLocale(context)!! }

    override fun getOsVersion(): String? = Build.VERSION.RELEASE

    override fun getOsName(): String = osName

    override fun getPassAddress(): String = repository.licenseeEnvironmentConfig.passAddress

    override fun getTokenInfo(@TokenInfo.TokenType tokenType: String?): TokenInfo? = repository.licenseeEnvironmentConfig.getTokenInfo(tokenType)

    companion object {
        const val DEVICE_BROWSER = "Android Webview"
    }
}
