/*
 * Talks to a remote authentication server over HTTP. Every operation builds a URL on the
 * configured server host, with a fresh flowId and the client and device query parameters, and
 * posts a form-encoded body through one shared OkHttp client. The JSON reply is parsed with Gson
 * into a response message, and replies with a non-zero error code never come back as values,
 * because sendRequest hands them to handleErrorResponse, which always throws. Cookies the server
 * sets are kept in this instance and mirrored into the shared Cookies store, and login and logout
 * clear the local copies. A login can leave state for later calls: the first terms entry it
 * receives is kept for acceptTermsAndConditions, and the user hash id is written into the
 * repository's login credentials.
 */
package com.bralevo.middle.userservice.pas

import android.net.Uri
import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializer
import com.bralevo.middle.analytics.Analytics
import com.bralevo.middle.cookie.Cookies
import com.bralevo.middle.data.Repository
import com.bralevo.middle.frontend.multidomain.MultiDomain
import com.bralevo.middle.model.config.TokenInfo
import com.bralevo.middle.network.NetworkConfiguration
import com.bralevo.middle.userservice.CredentialPolicy
import com.bralevo.middle.userservice.SessionToken
import com.bralevo.middle.userservice.external.GamStopUtil
import com.bralevo.middle.userservice.login.ChangePasswordException
import com.bralevo.middle.userservice.login.PasMessagesException
import com.bralevo.middle.userservice.login.TermsAndConditionsException
import com.bralevo.middle.userservice.login.UserAuthService
import com.bralevo.middle.userservice.pas.messages.GeocomplyResponseMessage
import com.bralevo.middle.userservice.pas.messages.LoginResponseMessage
import com.bralevo.middle.userservice.pas.messages.PassResponseMessage
import com.bralevo.middle.userservice.pas.messages.SessionTokenResponseMessage
import com.bralevo.middle.userservice.pas.messages.SessionValidationByTCVersionData
import com.bralevo.middle.userservice.pas.messages.SessionValidationData
import com.bralevo.middle.userservice.pas.messages.SessionValidationDataVer1
import com.bralevo.middle.userservice.pas.messages.SessionValidationDataVer2
import com.bralevo.unified.commons.model.LoginCredentials
import com.bralevo.unified.commons.model.UserInfo
import com.bralevo.unified.utils.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.logging.HttpLoggingInterceptor
import java.math.BigInteger
import java.net.URLEncoder
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashSet
import java.util.Random
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit

/**
 * One instance owns the HTTP client, both cookie collections and the stored terms entry, so every
 * call on it shares that state.
 */
class Pas(
    cookies: Cookies,
    networkConfiguration: NetworkConfiguration,
    multiDomain: MultiDomain,
    repository: Repository,
    credentialPolicy: CredentialPolicy,
    analytics: Analytics
) : UserAuthService {

    private val networkConfiguration: NetworkConfiguration
    private val repository: Repository
    private val multiDomain: MultiDomain
    private val credentialPolicy: CredentialPolicy
    internal val analytics: Analytics
    internal val mediaType: MediaType?
    private val allCookies: MutableList<Cookie> = CopyOnWriteArrayList()
    /**
     * Every cookie the server has set since the last clearCookies, kept in insertion order and
     * added to each outgoing request.
     */
    private val currentCookies: MutableSet<Cookie> = LinkedHashSet()
    /**
     * Assigned at the end of init. The SessionValidationData deserializer reads it only when a
     * reply is parsed, which happens after construction, so the lateinit is set by then.
     */
    internal lateinit var gson: Gson
    /**
     * When true, loadForRequest keeps the previous contents of allCookies instead of starting each
     * request from an empty list.
     */
    private var isLoginWithCookies = false
    internal val httpClient: OkHttpClient

    /**
     * Set by sendLoginRequest to the first terms entry the server asks the user to accept, and
     * read by sendAcceptTermsAndConditionsRequest. It stays null until such a login reply arrives.
     */
    private var sessionValidationByTCVersionData: SessionValidationByTCVersionData? = null
    /**
     * Holds the flowId query value of the last request whose reply parsed, including replies that
     * carry an error code. It is null again after logout.
     */
    override var flowId: String? = null
        internal set

    init {
        this.networkConfiguration = networkConfiguration
        this.multiDomain = multiDomain
        this.repository = repository
        this.credentialPolicy = credentialPolicy
        this.analytics = analytics
        // Every request body is sent with this form-urlencoded type, which matches the
        // key=value&key=value strings built below.
        mediaType =
            "application/x-www-form-urlencoded; charset=utf-8".toMediaTypeOrNull()
        val builder = OkHttpClient.Builder()
        // Logging at BASIC level writes one line per request and one per response to the verbose
        // log.
        val logInterceptor =
            HttpLoggingInterceptor { message -> Logger.v(LOG_TAG + " " + message) }
        logInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC)
        httpClient = builder
            .connectTimeout(TIMEOUT.toLong(), TimeUnit.SECONDS)
            .readTimeout(TIMEOUT.toLong(), TimeUnit.SECONDS)
            .cookieJar(object : CookieJar {
                // Builds the cookie list for each request. It starts empty unless
                // login-with-cookies is on, adds every cookie received since the last clear, and
                // appends the shared store's cookies for this URL. Duplicates are then removed by
                // Cookie equality, keeping first-seen order.
                override fun loadForRequest(url: HttpUrl): List<Cookie> {
                    if (!isLoginWithCookies) {
                        allCookies.clear()
                    }
                    allCookies.addAll(currentCookies)
                    @Suppress("UNCHECKED_CAST")
                    cookies.appendUrlCookiesToList(url, allCookies as MutableList<Cookie?>)
                    val distinctCookies = allCookies.distinct()
                    // The list is refilled in place, so the object returned to OkHttp is
                    // allCookies itself.
                    allCookies.clear()
                    allCookies.addAll(distinctCookies)
                    for (cookie in allCookies) {
                        Logger.v(LOG_TAG + " " + cookie.toString())
                    }
                    return allCookies
                }

                // Each cookie from a response goes into currentCookies for later requests, and
                // also into the shared Cookies store, as its string form keyed by the full URL.
                override fun saveFromResponse(
                    url: HttpUrl,
                    cookiesList: List<Cookie>
                ) {
                    currentCookies.addAll(cookiesList)
                    for (cookie in cookiesList) {
                        cookies.addCookie(url.toString(), cookie.toString())
                    }
                }
            })
            .addInterceptor(logInterceptor)
            .build()
        // Replies can carry session validation data in two shapes. The adapter tries
        // SessionValidationDataVer1 first and, if Gson throws on it, parses the same JSON as
        // SessionValidationDataVer2.
        val gsonBuilder = GsonBuilder()
        gsonBuilder.registerTypeAdapter(
            SessionValidationData::class.java,
            JsonDeserializer<SessionValidationData> { json, typeOfT, context ->
                try {
                    return@JsonDeserializer gson.fromJson(
                        json,
                        SessionValidationDataVer1::class.java
                    )
                } catch (exception: Exception) {
                    return@JsonDeserializer gson.fromJson(
                        json,
                        SessionValidationDataVer2::class.java
                    )
                }
            }
        )
        gson = gsonBuilder.create()
    }

    /**
     * Accepts the terms entry stored by the last login that threw TermsAndConditionsException;
     * before any such login that entry is null. The reply is discarded, so success means only that
     * no exception was thrown.
     */
    override suspend fun acceptTermsAndConditions() {
        return withContext(Dispatchers.IO) {
            try {
                val response: PassResponseMessage = sendAcceptTermsAndConditionsRequest()
            } catch (exception: Exception) {
                throw exception
            }
        }
    }

    /**
     * Posts to the session validation script with validationType TCVersion. The body carries
     * accept=1 and the form-encoded termVersionReference of the stored entry.
     */
    private suspend fun sendAcceptTermsAndConditionsRequest(): PassResponseMessage =
        withContext(Dispatchers.IO) {
            val url: HttpUrl = createUrlBuilder()
                .addPathSegment(VALIDATE_LOGIN_SESSION_SCRIPT)
                .addQueryParameter(CASINO_NAME, networkConfiguration.casinoName)
                .addQueryParameter(CLIENT_TYPE, networkConfiguration.clientType)
                .addQueryParameter(CLIENT_VERSION, networkConfiguration.clientVersion)
                .addQueryParameter(LANGUAGE_CODE, networkConfiguration.language)
                .addQueryParameter(
                    CLIENT_PLATFORM,
                    networkConfiguration.clientPlatform
                )
                .addQueryParameter(REAL_MODE, networkConfiguration.mode)
                .addQueryParameter(RESPONSE_TYPE, networkConfiguration.responseType)
                .addQueryParameter(SERVICE_TYPE, "GamePlay")
                .addQueryParameter(VALIDATION_TYPE, "TCVersion")
                .addQueryParameter(
                    DEVICE_TYPE,
                    networkConfiguration.deviceType
                )
                .addQueryParameter(
                    DELIVERY_PLATFORM,
                    networkConfiguration.deliveryPlatform
                )
                .addQueryParameter(
                    DEVICE_BROWSER,
                    networkConfiguration.deviceBrowser
                )
                .addQueryParameter(OS_NAME, networkConfiguration.osName)
                .addQueryParameter(OS_VERSION, networkConfiguration.osVersion)
                .build()
            val data: String = String.format(
                "accept=1&termVersionReference=%s",
                formEncode(sessionValidationByTCVersionData?.termVersionReference)
            )
            sendRequest(url, data, PassResponseMessage::class.java)
        }


    /**
     * Takes two requests in order. First comes a login with the old password and no tokens, where
     * ChangePasswordException is the expected outcome and is swallowed, so that login's cookies
     * are in currentCookies when the change request is posted. If that login succeeds without the
     * exception the change is still sent, while any other failure, a terms exception included,
     * stops before the change request.
     */
    override suspend fun changePassword(
        userName: String?,
        oldPassword: String?,
        newPassword: String?
    ) {
        return withContext(Dispatchers.IO) {
            try {
                sendLoginRequest(userName, oldPassword, null, null, null)
            } catch (e: ChangePasswordException) {
                //expected exception
            } catch (exception: Exception) {
                throw exception
            }
            sendChangePasswordRequest(oldPassword, newPassword)
        }
    }

    /**
     * Uses the same script as session validation, with validationType PasswordChange. Both
     * passwords are form-encoded into the body together with changePassword=1.
     */
    private suspend fun sendChangePasswordRequest(oldPassword: String?, newPassword: String?): PassResponseMessage =
        withContext(Dispatchers.IO) {
            val url = createUrlBuilder()
                .addPathSegment(CHANGE_PASSWORD_SCRIPT)
                .addQueryParameter(CASINO_NAME, networkConfiguration.casinoName)
                .addQueryParameter(CLIENT_TYPE, networkConfiguration.clientType)
                .addQueryParameter(CLIENT_VERSION, networkConfiguration.clientVersion)
                .addQueryParameter(LANGUAGE_CODE, networkConfiguration.language)
                .addQueryParameter(CLIENT_PLATFORM, networkConfiguration.clientPlatform)
                .addQueryParameter(REAL_MODE, networkConfiguration.mode)
                .addQueryParameter(RESPONSE_TYPE, networkConfiguration.responseType)
                .addQueryParameter(SERVICE_TYPE, SERVICE_TYPE_GAME_PLAY)
                .addQueryParameter(VALIDATION_TYPE, "PasswordChange")
                .addQueryParameter(DEVICE_TYPE, networkConfiguration.deviceType)
                .addQueryParameter(DELIVERY_PLATFORM, networkConfiguration.deliveryPlatform)
                .addQueryParameter(DEVICE_BROWSER, networkConfiguration.deviceBrowser)
                .addQueryParameter(OS_NAME, networkConfiguration.osName)
                .addQueryParameter(OS_VERSION, networkConfiguration.osVersion)
                .build()
            val data: String = String.format(
                "oldPassword=%1\$s&newPassword=%2\$s&changePassword=1",
                formEncode(oldPassword), formEncode(newPassword)
            )
            sendRequest(url, data, PassResponseMessage::class.java)
        }

    /**
     * Only the two in-memory collections are emptied. Cookies already copied into the shared
     * Cookies store stay there, and loadForRequest still appends them.
     */
    fun clearCookies() {
        allCookies.clear()
        currentCookies.clear()
    }

    /**
     * URL-encodes a value for the form body. Null stays null, and String.format then writes it as
     * the text null.
     */
    private fun formEncode(value: String?): String? =
        value?.let { URLEncoder.encode(it, "utf-8") }

    /**
     * Each builder starts from the multi-domain-processed server address, keeping only its scheme
     * and host, and carries a newly generated flowId, so every request gets its own. An address
     * without a scheme or host fails at the !! with NullPointerException.
     */
    private fun createUrlBuilder(): HttpUrl.Builder {
        val parsingUri = Uri.parse(multiDomain.processUrl(networkConfiguration.passAddress))
        return HttpUrl.Builder()
            .scheme(parsingUri.scheme!!)
            .host(parsingUri.host!!)
            .addQueryParameter(FLOW_ID, generateFlowId())
    }

    /**
     * Asks the server to start a password reset from the user name, birth date and email. The
     * reply is discarded, so success means only that no exception was thrown.
     */
    override suspend fun forgotPassword(
        userName: String?,
        dateOfBirth: String?,
        email: String?
    ) {
        return withContext(Dispatchers.IO) {
            try {
                sendForgotPasswordRequest(userName, dateOfBirth, email)
            } catch (exception: Exception) {
                throw exception
            }
        }
    }

    /**
     * Unlike the other form requests, this one sends no realMode, serviceType or validationType.
     * All three arguments are form-encoded into the body.
     */
    private suspend fun sendForgotPasswordRequest(
        userName: String?,
        dateOfBirth: String?,
        email: String?
    ): PassResponseMessage {
        return withContext(Dispatchers.IO) {
            val url = createUrlBuilder()
                .addPathSegment(FORGOT_PASSWORD_SCRIPT)
                .addQueryParameter(CASINO_NAME, networkConfiguration.casinoName)
                .addQueryParameter(RESPONSE_TYPE, networkConfiguration.responseType)
                .addQueryParameter(CLIENT_TYPE, networkConfiguration.clientType)
                .addQueryParameter(CLIENT_VERSION, networkConfiguration.clientVersion)
                .addQueryParameter(LANGUAGE_CODE, networkConfiguration.language)
                .addQueryParameter(CLIENT_PLATFORM, networkConfiguration.clientPlatform)
                .addQueryParameter(DEVICE_TYPE, networkConfiguration.deviceType)
                .addQueryParameter(DELIVERY_PLATFORM, networkConfiguration.deliveryPlatform)
                .addQueryParameter(DEVICE_BROWSER, networkConfiguration.deviceBrowser)
                .addQueryParameter(OS_NAME, networkConfiguration.osName)
                .addQueryParameter(OS_VERSION, networkConfiguration.osVersion)
                .build()
            val data: String = String.format(
                "username=%1\$s&birthDate=%2\$s&email=%3\$s",
                formEncode(userName), formEncode(dateOfBirth), formEncode(email)
            )
            sendRequest(url, data, PassResponseMessage::class.java)
        }
    }

    /**
     * Builds a flow id of the form transientId:retry|hash. The transientId puts 42 random bits
     * above the low 17 bits of the current Unix time in seconds. For example, random 5 and 131073
     * seconds give 131073 & 0x1FFFF = 1 and (5 << 17) | 1 = 655361, so the prefix is 655361:0. The
     * hash is SHA-256 of that prefix plus the logged-in user name, or UNKNOWN when logged out,
     * written as 64 lowercase hex digits with leading zeros.
     */
    private fun generateFlowId(): String {
        val randomizedUniqueNumber = BigInteger(42, Random())
        val incrementalNumber = BigInteger.valueOf(
            TimeUnit.MILLISECONDS
                .toSeconds(System.currentTimeMillis())
        ).and(BigInteger.valueOf(0x1FFFF))
        val transientId = randomizedUniqueNumber.shiftLeft(17).or(incrementalNumber)

        // The retry index is always 0 here.
        val retryIndex = 0
        val transientFlowId = transientId.toString() + ":" + retryIndex
        var hashId: String?
        try {
            val userInfo: UserInfo = repository.userInfo
            val loginCredentials =
                if (userInfo.isLoggedIn) userInfo.loginCredentials.userName else "UNKNOWN"
            hashId = "" +
                    String.format(
                        "%064x", BigInteger(
                            1,
                            MessageDigest.getInstance("SHA-256")
                                .digest((transientFlowId + loginCredentials).toByteArray())
                        )
                    )
        } catch (e: NoSuchAlgorithmException) {
            // SHA-256 is expected on every JVM; without it the hash part stays null
            Logger.w(e) { "Failed to generate flowId hash id" }
            hashId = null
        }
        return transientFlowId + "|" + hashId
    }

    /**
     * Fetches a Casino token and then a Secret token in sequence. The credentials are written only
     * after both requests succeed, so a failure leaves them unchanged. The casino token fills both
     * passToken and casinoAuthToken, and the user name comes from the casino reply.
     */
    override suspend fun getAuthTokens(loginCredentials: LoginCredentials) {
        return withContext(Dispatchers.IO) {
            try {
                val casinoAuthResponse = sendCasinoAuthTokenRequest()
                val umsAuthResponse = sendUmsAuthTokenRequest()
                loginCredentials.userName = casinoAuthResponse.userName
                loginCredentials.passToken = casinoAuthResponse.token
                loginCredentials.casinoAuthToken = casinoAuthResponse.token
                loginCredentials.umsAuthToken = umsAuthResponse.token
            } catch (exception: Exception) {
                throw exception
            }
        }
    }

    override suspend fun getCashierTempToken(): String {
        return withContext(Dispatchers.IO) {
            sendCashierTempRequest()
        }
    }

    /**
     * Name of the body field that carries an external token at login: the licensee's configured
     * pasTokenParameter, or externalToken when none is set.
     */
    private val externalTokenParameter: String
        get() {
            val result: String? =
                repository.licenseeEnvironmentConfig.pasTokenParameter
            return if (result != null) result else "externalToken"
        }

    override suspend fun getHtmlTempToken(): String {
        return withContext(Dispatchers.IO) {
            sendHtmlTokenRequest()
        }
    }

    override suspend fun getLiveToken(): String {
        return withContext(Dispatchers.IO) {
            sendTokenLiveRequest()
        }
    }


    /**
     * Returns only the Casino token string, whereas getAuthTokens also writes it into the
     * credentials.
     */
    override suspend fun getSessionTokenCasinoAuth(): String {
        return withContext(Dispatchers.IO) {
            sendTokenCasinoAuthRequest()
        }
    }

    override suspend fun getSessionTokenLive2(): String {
        return withContext(Dispatchers.IO) {
            sendTokenLive2Request()
        }
    }


    /**
     * Requests a POP token. requireNotNull throws IllegalArgumentException if the reply has no
     * session token.
     */
    override suspend fun getToken(): String {
        return withContext(Dispatchers.IO) {
            val tokenInfo = getTokenInfo("POP")
            val sessionTokenResponseMessage =
                sendTokenRequest(SYSTEM_ID_PARAM, tokenInfo.serviceType, tokenInfo.systemId)
            requireNotNull(sessionTokenResponseMessage.sessionTokenData?.sessionToken)
        }
    }

    /**
     * Looks up the token settings for a type name such as Casino or Live. A missing entry raises a
     * RuntimeException naming the type, which ends the token request before any network call is
     * made.
     */
    @Throws(RuntimeException::class)
    private fun getTokenInfo(tokenType: String): TokenInfo {
        val tokenInfo: TokenInfo? = networkConfiguration.getTokenInfo(tokenType)
        if (tokenInfo == null) {
            val noTokenInfo = "TokenInfo for %s tokenType is absent"
            throw RuntimeException(String.format(noTokenInfo, tokenType))
        }
        return tokenInfo
    }

    override suspend fun getWebChatTempToken(): String {
        return withContext(Dispatchers.IO) {
            sendWebChatTokenRequest()
        }
    }

    /**
     * Always ends by throwing. The GamStopUtil check with the licensee's templates runs first. For
     * code 740, the first action message is thrown, and without messages it falls through. Then a
     * non-empty playerMessage is thrown, else errorText. These last throws are plain Throwable,
     * which the catch (exception: Exception) blocks in this class do not intercept.
     */
    internal fun handleErrorResponse(responseMessage: PassResponseMessage) {
        GamStopUtil.ensureNotSelfExcluded(
            responseMessage,
            repository.configs.licenseeSettings.gamstopTemplates
        )
        if (responseMessage.errorCode == ERROR_CODE_THROTTLING) {
            if (responseMessage.actions?.messages?.isNotEmpty() == true) {
                throw Throwable(responseMessage.actions!!.messages!!.get(0).message)
            }
        }
        if (!TextUtils.isEmpty(responseMessage.playerMessage)) {
            throw Throwable(responseMessage.playerMessage)
        } else {
            throw Throwable(responseMessage.errorText)
        }
    }

    /**
     * Starts each login from empty local cookie collections and then sends the login request. The
     * result is reported only through exceptions.
     */
    override suspend fun login(
        userName: String?,
        password: String?,
        sessionToken: String?,
        externalToken: String?,
        iovationBlackbox: String?
    ) {
        return withContext(Dispatchers.IO) {
            clearCookies()
            sendLoginRequest(
                userName,
                password,
                sessionToken,
                externalToken,
                iovationBlackbox
            )
        }
    }

    /**
     * Drops the local cookies and the flowId. Nothing is sent to the server.
     */
    override suspend fun logout() {
        return withContext(Dispatchers.IO) {
            clearCookies()
            flowId = null
        }
    }

    /**
     * Overload that unpacks a TokenInfo into its service type and system id.
     */
    private suspend fun sendTokenRequest(
        tokenInfo: TokenInfo,
        systemIdParam: String
    ): SessionTokenResponseMessage {
        return withContext(Dispatchers.IO) {
            sendTokenRequest(systemIdParam, tokenInfo.serviceType, tokenInfo.systemId)
        }
    }

    /**
     * Both the token and the user name must be present in the reply, or !! throws
     * NullPointerException. The currency comes from the repository's current balance, not from the
     * reply.
     */
    private suspend fun sendCasinoAuthTokenRequest(): SessionToken {
        return withContext(Dispatchers.IO) {
            val tokenInfo = getTokenInfo("Casino")
            val sessionTokenResponseMessage =
                sendTokenRequest(tokenInfo, SYSTEM_ID_PARAM)
            SessionToken(
                sessionTokenResponseMessage.sessionTokenData?.sessionToken!!,
                sessionTokenResponseMessage.userName!!,
                repository.userInfo.balanceInfo.currencyId
            )
        }
    }

    /**
     * Same as the casino request, but for the Secret token type. getAuthTokens stores its token as
     * umsAuthToken.
     */
    private suspend fun sendUmsAuthTokenRequest(): SessionToken {
        return withContext(Dispatchers.IO) {
            val tokenInfo = getTokenInfo("Secret")
            val sessionTokenResponseMessage =
                sendTokenRequest(tokenInfo, SYSTEM_ID_PARAM)
            SessionToken(
                sessionTokenResponseMessage.sessionTokenData?.sessionToken!!,
                sessionTokenResponseMessage.userName!!,
                repository.userInfo.balanceInfo.currencyId
            )
        }

    }

    /**
     * Returns only the session token string. A reply without one throws NullPointerException.
     */
    private suspend fun sendCashierTempRequest(): String {
        return withContext(Dispatchers.IO) {
            val tokenInfo = getTokenInfo("Cashier")
            val responseMessage =
                sendTokenRequest(tokenInfo, SYSTEM_ID_PARAM)
            responseMessage.sessionTokenData?.sessionToken!!
        }
    }

    /**
     * Calls the three-argument sendTokenRequest directly, which has the same effect as going
     * through the TokenInfo overload.
     */
    private suspend fun sendHtmlTokenRequest(): String {
        return withContext(Dispatchers.IO) {
            val tokenInfo = getTokenInfo("HTML5")
            val responseMessage =
                sendTokenRequest(SYSTEM_ID_PARAM, tokenInfo.serviceType, tokenInfo.systemId)
            responseMessage.sessionTokenData?.sessionToken!!
        }
    }

    /**
     * Performs the login POST. The credential policy converts the user name (a null name throws at
     * the !!) and the password. An empty converted password is replaced by the external token
     * before the user hash id is computed and stored. Even a reply with code 0 can end in an
     * exception: terms to accept, a required password change, or server action messages.
     */
    private suspend fun sendLoginRequest(
        userName: String?,
        originalPassword: String?,
        sessionToken: String?,
        externalToken: String?,
        iovationBlackbox: String?
    ) {
        return withContext(Dispatchers.IO) {
            val casinoUserName: String = credentialPolicy.convertUsername(
                (userName)!!, repository.licenseeEnvironmentConfig
            )
            var casinoPassword: String? = credentialPolicy.convertPassword(
                casinoUserName,
                originalPassword,
                repository.licenseeEnvironmentConfig
            )
            // With this fallback, the hash id below is computed from the external token when no
            // password is given.
            if (TextUtils.isEmpty(casinoPassword)) {
                casinoPassword = externalToken
            }
            val userHashId: String = credentialPolicy.generateUserHashId(
                (casinoUserName), (casinoPassword)
            )
            repository.userInfo.loginCredentials.userHashId = userHashId
            val data: String
            val urlBuilder = createUrlBuilder()
                .addPathSegment(LOGIN_SCRIPT)
                .addQueryParameter(CASINO_NAME, networkConfiguration.casinoName)
                .addQueryParameter(CLIENT_TYPE, networkConfiguration.clientType)
                .addQueryParameter(CLIENT_VERSION, networkConfiguration.clientVersion)
                .addQueryParameter(LANGUAGE_CODE, networkConfiguration.language)
                .addQueryParameter(CLIENT_PLATFORM, networkConfiguration.clientPlatform)
                .addQueryParameter(REAL_MODE, networkConfiguration.mode)
                .addQueryParameter(RESPONSE_TYPE, networkConfiguration.responseType)
            // Continues the same builder. addQueryParameter returns the builder it was called on,
            // so these parameters land on urlBuilder even though the chain is a separate
            // statement.
            urlBuilder.addQueryParameter(SOFT_SERIAL, networkConfiguration.deviceId)

                .addQueryParameter(DEVICE_TYPE, networkConfiguration.deviceType)
                .addQueryParameter(
                    DELIVERY_PLATFORM,
                    networkConfiguration.deliveryPlatform
                )
                .addQueryParameter(DEVICE_BROWSER, networkConfiguration.deviceBrowser)
                .addQueryParameter(OS_NAME, networkConfiguration.osName)
                .addQueryParameter(OS_VERSION, networkConfiguration.osVersion)
            // The iovationBlackbox parameter is added only when it has non-blank text.
            if (!iovationBlackbox.isNullOrBlank()) {
                urlBuilder.addQueryParameter(IOVATION_BLACKBOX, iovationBlackbox)
            }
            // The body depends on the arguments, and the first match wins. A non-empty original
            // password sends the converted password. Otherwise a non-empty external token is sent
            // under externalTokenParameter. Otherwise the session token is sent under
            // sessionToken.
            if (!TextUtils.isEmpty(originalPassword)) {
                data = String.format(
                    "password=%1\$s&username=%2\$s", formEncode(casinoPassword), formEncode(casinoUserName)
                )
            } else if (!TextUtils.isEmpty(externalToken)) {
                data = String.format(
                    "%1\$s=%2\$s&username=%3\$s",
                    externalTokenParameter, formEncode(externalToken), formEncode(casinoUserName)
                )
            } else {
                data = String.format(
                    "%1\$s=%2\$s&username=%3\$s",
                    SESSION_TOKEN, formEncode(sessionToken),
                    formEncode(casinoUserName)
                )
            }
            val url = urlBuilder.build()
            val responseMessage = sendRequest(
                url,
                data,
                LoginResponseMessage::class.java
            )
            // sendRequest has already thrown on any error code, so these checks see only code 0
            // replies. Terms data takes precedence over password-change data, and both over action
            // messages.
            if (responseMessage.sessionValidationData != null) {
                if (responseMessage.sessionValidationData!!.sessionValidationByTCVersionData != null) {
                    sessionValidationByTCVersionData =
                        responseMessage.sessionValidationData!!.sessionValidationByTCVersionData!!
                            .get(0)
                    // The first terms entry is stored before throwing, because
                    // acceptTermsAndConditions sends its termVersionReference back later.
                    throw TermsAndConditionsException(sessionValidationByTCVersionData?.tcVersionUrl.toString())
                } else if (responseMessage.sessionValidationData!!.sessionValidationByPasswordChangeData != null) {
                    throw ChangePasswordException()
                }
            }
            if (responseMessage.actions?.messages?.isNotEmpty() == true) {
                // The messages are copied into a new ArrayList for the exception.
                throw PasMessagesException(ArrayList(responseMessage.actions!!.messages!!.asList()))
            }
        }
    }

    // Posts the form data, parses the reply and turns error replies into exceptions
    @Throws(Exception::class)
    private suspend fun <C : PassResponseMessage> sendRequest(
        url: HttpUrl,
        data: String,
        aClass: Class<C>
    ): C {
        // The call runs synchronously on the IO dispatcher, and use closes the response after its
        // body is read. A null or empty body parses to null and leads to the No result exception.
        return withContext(Dispatchers.IO) {
            val request = Request.Builder()
                .post(RequestBody.create(mediaType, data))
                .url(url)
                .build()
            val responseBody = httpClient.newCall(request).execute().use { response ->
                response.body?.string()
            }
            val result = gson.fromJson(responseBody, aClass) ?: throw Exception("No result")
            // Recorded after a successful parse but before the error check, so flowId also
            // reflects requests whose reply carries an error code. Network failures or unparsable
            // replies leave the old value.
            flowId = url.queryParameter(FLOW_ID)
            // handleErrorResponse always throws, so only replies with code 0 are returned.
            if (result.errorCode != RESPONSE_CODE_OK) {
                handleErrorResponse(result)
            }
            result
        }
    }

    /**
     * Sends location data with validationType Geolocation and errorLevel=1. Only non-null
     * arguments become body fields, and geopacket is the only one URL-encoded; the others are
     * written as they are.
     */
    override suspend fun sendValidateLocation(
        longitude: Double?,
        latitude: Double?,
        error: Int?,
        transactionId: String?,
        geopacket: String?
    ): GeocomplyResponseMessage {
        return withContext(Dispatchers.IO) {
            val url = createUrlBuilder()
                .addPathSegment(VALIDATE_LOGIN_SESSION_SCRIPT)
                .addQueryParameter(CASINO_NAME, networkConfiguration.casinoName)
                .addQueryParameter(CLIENT_TYPE, networkConfiguration.clientType)
                .addQueryParameter(CLIENT_VERSION, networkConfiguration.clientVersion)
                .addQueryParameter(LANGUAGE_CODE, networkConfiguration.language)
                .addQueryParameter(CLIENT_PLATFORM, networkConfiguration.clientPlatform)
                .addQueryParameter(REAL_MODE, networkConfiguration.mode)
                .addQueryParameter(RESPONSE_TYPE, networkConfiguration.responseType)
                .addQueryParameter(SERVICE_TYPE, SERVICE_TYPE_GAME_PLAY)
                .addQueryParameter(VALIDATION_TYPE, "Geolocation")
                .addQueryParameter(DEVICE_TYPE, networkConfiguration.deviceType)
                .addQueryParameter(DELIVERY_PLATFORM, networkConfiguration.deliveryPlatform)
                .addQueryParameter(DEVICE_BROWSER, networkConfiguration.deviceBrowser)
                .addQueryParameter(OS_NAME, networkConfiguration.osName)
                .addQueryParameter(OS_VERSION, networkConfiguration.osVersion)
                .addQueryParameter(ERROR_LEVEL, "1")
                .build()
            // HashMap iteration order is unspecified, so the field order in the body may differ
            // from the order of the puts. For example, longitude 1.5 and error 0 give
            // longitude=1.5&error=0 or error=0&longitude=1.5.
            val data = HashMap<String, String>()
            longitude?.let { data.put("longitude", longitude.toString()) }
            latitude?.let { data.put("latitude", latitude.toString()) }
            error?.let { data.put("error", error.toString()) }
            transactionId?.let { data.put("transactionId", transactionId!!) }
            if (geopacket != null) {
                data.put("geopacket", URLEncoder.encode(geopacket, "utf-8"))
            }
            var dataString = ""
            for ((key, value) in data) {
                dataString += "$key=$value&"
            }
            // Removes the & left after the last field.
            dataString = dataString.substring(0, dataString.length - 1)
            sendRequest(url, dataString, GeocomplyResponseMessage::class.java)
        }
    }

    private suspend fun sendWebChatTokenRequest(): String {
        return withContext(Dispatchers.IO) {
            val tokenInfo = getTokenInfo("WebChat")
            val responseMessage =
                sendTokenRequest(tokenInfo, SYSTEM_ID_PARAM)
            responseMessage.sessionTokenData?.sessionToken!!
        }
    }

    private suspend fun sendTokenCasinoAuthRequest(): String {
        return withContext(Dispatchers.IO) {
            val tokenInfo = getTokenInfo("Casino")
            val responseMessage =
                sendTokenRequest(tokenInfo, SYSTEM_ID_PARAM)
            responseMessage.sessionTokenData?.sessionToken!!
        }
    }

    private suspend fun sendTokenLive2Request(): String {
        return withContext(Dispatchers.IO) {
            val tokenInfo = getTokenInfo("Live2")
            val responseMessage = sendTokenRequest(
                SYSTEM_ID_PARAM,
                tokenInfo.serviceType,
                tokenInfo.systemId
            )
            responseMessage.sessionTokenData?.sessionToken!!
        }
    }

    private suspend fun sendTokenLiveRequest(): String {
        return withContext(Dispatchers.IO) {
            val tokenInfo = getTokenInfo("Live")
            val responseMessage =
                sendTokenRequest(SYSTEM_ID_PARAM, tokenInfo.serviceType, tokenInfo.systemId)
            responseMessage.sessionTokenData?.sessionToken!!
        }
    }

    /**
     * Takes effect on the next request, because loadForRequest reads the flag each time.
     */
    override fun setLoginWithCookies(loginWithCookies: Boolean) {
        isLoginWithCookies = loginWithCookies
    }

    /**
     * Requests a temporary authentication token with an empty body. The system id is added under
     * systemIdParam unless it is the string 0. A null system id is not equal to "0", so it still
     * reaches addQueryParameter.
     */
    private suspend fun sendTokenRequest(
        systemIdParam: String, serviceType: String?,
        systemId: String?
    ): SessionTokenResponseMessage {
        return withContext(Dispatchers.IO) {
            val urlBuilder =
                createUrlBuilder()
                    .addPathSegment(GET_TEMP_AUTH_TOKEN_SCRIPT)
                    .addQueryParameter(CASINO_NAME, networkConfiguration.casinoName)
                    .addQueryParameter(SERVICE_TYPE, serviceType)
                    .addQueryParameter(REAL_MODE, networkConfiguration.mode)
                    .addQueryParameter(RESPONSE_TYPE, networkConfiguration.responseType)
                    .addQueryParameter(CLIENT_TYPE, networkConfiguration.clientType)
                    .addQueryParameter(CLIENT_VERSION, networkConfiguration.clientVersion)
                    .addQueryParameter(LANGUAGE_CODE, networkConfiguration.language)
                    .addQueryParameter(CLIENT_PLATFORM, networkConfiguration.clientPlatform)
                    .addQueryParameter(DEVICE_TYPE, networkConfiguration.deviceType)
                    .addQueryParameter(DELIVERY_PLATFORM, networkConfiguration.deliveryPlatform)
                    .addQueryParameter(DEVICE_BROWSER, networkConfiguration.deviceBrowser)
                    .addQueryParameter(OS_NAME, networkConfiguration.osName)
                    .addQueryParameter(OS_VERSION, networkConfiguration.osVersion)
            if (systemId != "0") {
                urlBuilder.addQueryParameter(systemIdParam, systemId)
            }
            sendRequest(
                urlBuilder.build(),
                "",
                SessionTokenResponseMessage::class.java
            )
        }
    }

    /**
     * Query parameter names, script names and response codes used by the requests above.
     * CHANGE_PASSWORD_SCRIPT and VALIDATE_LOGIN_SESSION_SCRIPT name the same script, and the
     * validationType parameter tells those requests apart.
     */
    companion object {
        @JvmField
        val LOG_TAG: String = Pas::class.java.getName()
        const val CASINO_NAME = "casinoname"
        const val CLIENT_TYPE = "clientType"
        const val CLIENT_VERSION = "clientVersion"
        const val LANGUAGE_CODE = "languageCode"
        const val CLIENT_PLATFORM = "clientPlatform"
        const val REAL_MODE = "realMode"
        const val RESPONSE_TYPE = "responseType"
        const val SERVICE_TYPE = "serviceType"
        const val VALIDATION_TYPE = "validationType"
        const val VALIDATE_LOGIN_SESSION_SCRIPT = "ValidateLoginSession.php"
        const val LOGIN_SCRIPT = "Login.php"
        const val CHANGE_PASSWORD_SCRIPT = "ValidateLoginSession.php"
        const val FORGOT_PASSWORD_SCRIPT = "ForgotPassword.php"
        const val GET_TEMP_AUTH_TOKEN_SCRIPT = "GetTemporaryAuthenticationToken.php"
        /**
         * Only replies with this errorCode are returned by sendRequest.
         */
        const val RESPONSE_CODE_OK = 0
        const val DEVICE_TYPE = "deviceType"
        const val DELIVERY_PLATFORM = "deliveryPlatform"
        const val DEVICE_BROWSER = "deviceBrowser"
        const val OS_NAME = "osName"
        const val OS_VERSION = "osVersion"
        private const val SESSION_TOKEN = "sessionToken"
        const val SOFT_SERIAL = "softSerial"
        const val IOVATION_BLACKBOX = "iovationBlackbox"
        const val FLOW_ID = "flowId"
        /**
         * In seconds, applied to both the connect and read timeouts.
         */
        const val TIMEOUT = 60
        private const val SERVICE_TYPE_GAME_PLAY = "GamePlay"
        const val SYSTEM_ID_PARAM = "systemId"
        const val ERROR_LEVEL = "errorLevel"
        /**
         * For this code, handleErrorResponse throws the first action message, if there is one,
         * before looking at playerMessage.
         */
        private const val ERROR_CODE_THROTTLING = 740

    }

}
