package com.bralevo.middle.model.config

import android.util.SparseArray
import com.google.gson.annotations.SerializedName

/**
 * Environment settings read from JSON through the SerializedName keys. The four CDN paths below
 * have no key and must be assigned before they are read, or lateinit access throws.
 */
class LicenseeEnvironmentConfig(
    @SerializedName(value = "ims_push_notification_application_name", alternate = ["application"])
    /** Name of application to get information about the contact from IMS */
    var imsPushApplicationName: String? = null,

    @SerializedName("ims_push_notification_application_name_android")
    /** Name of application for Android to get information about the contact from IMS */
    var imsPushApplicationNameAndroid: String? = null,

    @SerializedName("ims_push_notification_sdk_name")
    /** Name of SDK service for push notification */
    var imsPushApplicationSdkName: String? = null,

    /** The name of the casino */
    @SerializedName("casino_name")
    val casinoName: String = "",

    /** The address to connect to the game server */
    @SerializedName("address")
    val address: String = "",

    @SerializedName("bingoDomain")
    val bingoDomain: String = "",

    /** The port of game server Internet connection socket */
    @SerializedName("port")
    val port: String = "",

    /** Pass tokens data (if any) */
    @SerializedName("pass_tokens")
    val passTokens: List<TokenInfo> = emptyList(),

    /** Whether a secure connection is enabled */
    @SerializedName("SSL_enabled")
    val isSslEnabled: Boolean = false,

    /** URL for pas server */
    @SerializedName("pass_address")
    val passAddress: String = "",

    /** URL for jws server */
    @SerializedName("front_end_server")
    val frontEndServer: String? = null,

    /** Port for jws server */
    @SerializedName("front_end_port")
    val frontEndPort: String? = null,

    /** Client platform name */
    @SerializedName("clientPlatform")
    val clientPlatform: String = "",

    /** Client type */
    @SerializedName("clientType")
    val clientType: String = "",

    /** Client SDK version */
    @SerializedName("clientVersion")
    val clientVersion: String = "",

    /** Skin the application is used */
    @SerializedName("clientSkin")
    val clientSkin: String = "",
    val usernameCaseSensitivityPolicy: String? = null,

    val passwordEncryptionPolicy: String? = null,

    /** URL to jackpots values */
    @SerializedName("jackpot_tickers_url")
    val jackpotUrl: String = "",

    /** URL to skywind jackpots values */
    @SerializedName("skywind_jackpot_tickers_url")
    val skywindJackpotUrl: String = "",

    /** Default maintenance urls by key */
    @SerializedName("default_maintenance_url")
    val defaultMaintenanceUrls: Map<String, String>? = null,

    /** Default 'false' */
    @SerializedName("biometricsHandledByLicensee")
    val isBiometricsHandledByLicensee: Boolean = false,

    /** Cookies for which the page needs to reload to be applied */
    @SerializedName("fingerprint_cookies")
    val fingerprintCookies: List<String>? = null,

    /** Whether local storage is cleared before an external page is opened */
    @SerializedName("clear_local_storage_before_external_page_open")
    var clearLocalStorage: Boolean = false,

    /**
     * Parameter name to send pas token to browser as URL parameter
     */
    @SerializedName("pas_token_parameter")
    val pasTokenParameter: String? = null,

    /** List of base urls of domains from which session cookies (server set cookies with expiration time date not set)
     * will be removed during page transition (e.g. session between lobby and common page will be invalidated).
     *
     * If not present (null) - all session cookies would be removed.*/
    @SerializedName("storing_cookies_for_urls")
    val storingCookies: List<String>? = null,

    /** Flag if session cookie should be removed during page transition
     * If null check field [storingCookies] null or not, otherwise interpret as [Boolean] */
    @SerializedName("remove_non_session_cookies")
    val removeNonSessionCookies: Boolean? = false,

    /** Internal cache for tokens */
    var tokenInfoMap: MutableMap<String, TokenInfo>? = null,
    @Suppress("MemberVisibilityCanBePrivate")
    val versions: SparseArray<String>? = null
) {
    /** Path to configs/default folder where files with configurations are stored */
    lateinit var configsCdnPath: String

    /** Path to games assets folder where all assets of games are stored */
    lateinit var gamesAssetsCdnPath: String

    /** Path to games folder where all games are stored */
    lateinit var gamesCdnPath: String

    /** Path to lobby assets folder where assets for lobby stored */
    lateinit var lobbyAssetsCdnPath: String

    fun needClearLocalStorage(): Boolean = clearLocalStorage

    // Looks up a pass token by its type name. The map is built from passTokens on the first call
    // and reused afterwards, so a tokenInfoMap assigned from outside replaces that lookup.
    fun getTokenInfo(@TokenInfo.TokenType tokenType: String?): TokenInfo? {
        if (tokenInfoMap == null) {
            // When several tokens share a name, the later one in passTokens overwrites the
            // earlier.
            tokenInfoMap = HashMap<String, TokenInfo>()
            passTokens.forEach { tokenInfoMap!![it.name] = it }
        }
        // Returns null for a type that no pass token has, including when passTokens is empty.
        return tokenInfoMap!![tokenType]
    }
}
