/*
 * Supplies the string value for each URL template tag by reading the middle layer's repository,
 * user and game services, network configuration, language manager, the AppsFlyer SDK, or the query
 * parameters given at construction, with a few tags returning fixed text. The domain and token
 * handlers suspend because they call the URL and user services, and most of them turn a null
 * result into an empty string. Game and table tags come only from the query map, so their values
 * depend on what the caller parsed out of the incoming link.
 */
package com.bralevo.middle.urltemplate

import android.content.Context
import com.appsflyer.AppsFlyerLib
import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.analytics.appsflyer.AppsFlyerConversationData
import com.bralevo.middle.data.Repository
import com.bralevo.middle.network.NetworkConfiguration
import com.bralevo.middle.userservice.CredentialPolicy
import com.bralevo.unified.commons.UrlType
import org.json.JSONObject
import java.util.Locale

/**
 * Open so that a subclass can replace single handlers; the query map is read only by the network,
 * table and game tag handlers.
 */
open class UrlTagHandlerImpl(
    val context: Context,
    val middleLayer: MiddleLayer,
    queryParams: Map<String, String>
) : UrlTagHandler {

    val repository: Repository = middleLayer.repository
    private val networkConfiguration: NetworkConfiguration = middleLayer.network.networkConfiguration
    /**
     * Every lookup in this map uses a safe call and an elvis, so a key that is not present gives
     * an empty string instead of null.
     */
    private val queryParams: Map<String, String>? = queryParams
    private val credentialPolicy = CredentialPolicy()

    // Picks the domain whose country list contains the current country; falls back to the global domain.
    override suspend fun handleDomain(): String {
        // The three country-list types are fetched in one call, and each is then found in the
        // result through the repository's mapping from type id to result key.
        val types = listOf(UrlType.BET365_COUNTRIES, UrlType.SEC_DOMAIN_COUNTRIES, UrlType.GLOBAL_DOMAIN_COUNTRIES)
        val urls = middleLayer.getUrls.getUrlsByType(types)
        // When a type id has no mapping, the lookup uses an empty key, and a null result makes the
        // matching branch below fail.
        val forcedBet365Globals = urls[repository.urlsMapping[UrlType.BET365_COUNTRIES.id] ?: ""]
        val forcedSecDomains = urls[repository.urlsMapping[UrlType.SEC_DOMAIN_COUNTRIES.id] ?: ""]
        val forcedGlobals = urls[repository.urlsMapping[UrlType.GLOBAL_DOMAIN_COUNTRIES.id] ?: ""]

        val countryCode = repository.currentCountryCode
        if (countryCode.isNotEmpty()) {
            // The order of the branches sets the priority: a country code listed both for BET365
            // and for the second domain, say "GB" in both, gets BET365_DOMAIN.
            when {
                forcedBet365Globals?.contains(countryCode) == true -> {
                    return middleLayer.getUrls.getUrl(UrlType.BET365_DOMAIN)
                }
                forcedSecDomains?.contains(countryCode) == true -> {
                    return middleLayer.getUrls.getUrl(UrlType.SEC_DOMAIN)
                }
                forcedGlobals?.contains(countryCode) == true -> {
                    return middleLayer.getUrls.getUrl(UrlType.GLOBAL_DOMAIN)
                }
            }
        }
        // Reached when the country code is empty or no list contains it.
        return middleLayer.getUrls.getUrl(UrlType.GLOBAL_DOMAIN)
    }

    override fun handleUserIdHash(): String {
        return middleLayer.repository.userInfo.loginCredentials.userHashId
    }

    override fun handleCountryCode(): String {
        return repository.currentCountryCode
    }

    override fun handleLanguage(): String {
        return middleLayer.languageManager.getLanguageForUrlTemplate(context)
    }

    /**
     * The raw login name is passed through the credential policy with the licensee environment
     * config, the same conversion used in the pop-token tag below.
     */
    override fun handleUserName(): String {
        return credentialPolicy.convertUsername(
            repository.userInfo.loginCredentials.loginName,
            repository.licenseeEnvironmentConfig
        )
    }

    override fun handlePassword(): String {
        return repository.userInfo.loginCredentials.password
    }

    override fun handleCurrency(): String {
        return repository.userInfo.balanceInfo.currencyId
    }

    override fun handleAppVersion(): String {
        return repository.aboutInfo?.versionName ?: ""
    }

    /**
     * Reads the same real-mode flag as handleRealMode but encodes it as words, not as "1"/"0".
     */
    override fun handleSGATypeRealMode(): String {
        return if (middleLayer.userGameService.isRealMode) "real" else "demo"
    }

    override fun handleHtcmd(): String {
        return "1"
    }

    override fun handleDeviceModel(): String {
        return "Android"
    }

    override fun handleDeviceModelLang(): String {
        // If the language manager returns "en", the result is "Android-en.json".
        return handleDeviceModel() + "-" + handleLanguage() + ".json"
    }

    override fun handleClientType(): String {
        return networkConfiguration.clientType
    }

    override fun handleHub(): String {
        return "2"
    }

    override fun handleIsAuthenticated(): String {
        return repository.userInfo.isLoggedIn.toString()
    }

    override fun handleUkey(): String {
        return middleLayer.repository.userInfo.loginCredentials.getCustomToken("ukey")!!
    }

    override fun handleExternalToken(): String {
        return middleLayer.repository.userInfo.loginCredentials.getCustomToken("ExternalToken2")!!
    }

    override fun handlePlatform(): String {
        return "android"
    }

    override fun handleRunType(): String {
        return "nativeapp_android"
    }

    override fun handleUserSessionId(): String {
        return ""
    }

    /**
     * These token handlers each ask the user service for one token kind and send back an empty
     * string when it gives null.
     */
    override suspend fun handleCashierPassToken(): String {
        return middleLayer.userService.getCashierPassToken() ?: ""
    }

    override suspend fun handleLiveToken(): String {
        return middleLayer.userService.getLiveTempToken() ?: ""
    }

    override suspend fun handleLive2ttoken(): String {
        return middleLayer.userService.getLive2TempToken() ?: ""
    }

    override suspend fun handlePopToken(): String {
        return middleLayer.userService.getCasinoPopPassToken() ?: ""
    }

    override suspend fun handleHtmlTempToken(): String {
        return middleLayer.userService.getHtmlTempToken() ?: ""
    }

    override suspend fun handleTempToken(): String {
        return middleLayer.userService.getCasinoAuthPassToken() ?: ""
    }

    override fun handleRealMode(): String {
        return if (middleLayer.userGameService.isRealMode) "1" else "0"
    }

    override suspend fun handleUsernamePopToken(): String {
        // The result is the converted name, a colon, then the token, e.g. "name:abc"; if no token
        // comes back, the value ends with the colon.
        val popToken = middleLayer.userService.getCasinoPopPassToken() ?: ""
        return credentialPolicy.convertUsername(
            repository.userInfo.loginCredentials.loginName,
            repository.licenseeEnvironmentConfig
        ) + ":" + popToken
    }

    override fun registrationSuccessUrl(): String {
        return "native_registration_success"
    }

    override fun backUrl(): String {
        return Companion.BACK_URL
    }

    override fun closeUrl(): String {
        // A null or empty licensee back URL falls back to the same fixed value that backUrl
        // returns.
        return repository.licenseeSettings.openTheBoxBackUrl?.takeIf { it.isNotEmpty() } ?: Companion.BACK_URL
    }

    override fun environmentName(): String {
        return middleLayer.repository.licenseeEnvironmentConfig.casinoName
    }

    override fun environmentNamePath(): String {
        return environmentName()
    }

    override fun regulationName(): String {
        // Locale.ROOT keeps the lowercasing independent of the device locale, which would
        // otherwise change letters such as "I" under a Turkish locale.
        return middleLayer.repository.configs.regulationType.lowercase(Locale.ROOT)
    }

    override fun regulationPath(): String {
        return regulationName()
    }

    override fun getAppsFlyerDeviceId(): String {
        return AppsFlyerLib.getInstance().getAppsFlyerUID(context) ?: ""
    }

    override fun getAppsFlyerConversationData(): String {
        // An empty stored string yields an empty result; otherwise the text is parsed into a
        // JSONObject and serialised again, and text that does not parse makes the constructor
        // throw a JSONException.
        return AppsFlyerConversationData.fullConversationData
            .takeIf { it.isNotEmpty() }
            ?.let { JSONObject(it) }
            ?.toString() ?: ""
    }

    override fun appsflyerAfSub1(): String {
        return ""
    }

    override fun getSGACallBackUrl(): String {
        // Builds an android-app scheme link from this app's own package name.
        return "android-app://${context.applicationInfo.packageName}"
    }

    override fun handleNetworkId(): String {
        return queryParams?.get("network_id") ?: ""
    }

    override fun handleTableId(): String {
        return queryParams?.get("table_id") ?: ""
    }

    override fun handlePhysicalTableId(): String {
        return queryParams?.get("physical_table_id") ?: ""
    }

    override fun handleGameCode(): String {
        // The key "game_code" is preferred, and "gamecode" is used only when the first is absent.
        return queryParams?.get("game_code") ?: queryParams?.get("gamecode") ?: ""
    }

    override fun handleGameCodeBingo(): String {
        // replace removes every "-sa" in the code, not only a trailing one, so "bingo-sa" becomes
        // "bingo" and "a-sa-b-sa" becomes "ab".
        return queryParams?.get("game_code")?.replace("-sa", "")
            ?: queryParams?.get("gamecode")?.replace("-sa", "")
            ?: ""
    }

    override fun handleGameVersion(): String {
        return queryParams?.get("game_version") ?: ""
    }

    override fun handleRemoteIp(): String {
        return ""
    }

    companion object {
        /**
         * Shared by backUrl and as the fallback in closeUrl.
         */
        const val BACK_URL = "native_back"
    }
}
