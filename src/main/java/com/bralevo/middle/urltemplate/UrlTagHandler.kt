/*
 * Declares one resolver method for each URL template tag, each annotated with the names it answers
 * to and whether each name is a path variable. Some names appear on more than one method. mode is
 * on handleRealMode and handleSGATypeRealMode. regulation and envName each sit on two methods that
 * differ only in isPathVariable. The methods that return String? are exactly the suspend ones,
 * which resolve tokens and the domain, while every other method returns String without suspending.
 */
package com.bralevo.middle.urltemplate

interface UrlTagHandler {

    /**
     * Repeating the annotation lists several names for one value, here the back URL under either
     * name.
     */
    @UrlTagAnnotation(value = "backUrl")
    @UrlTagAnnotation(value = "regBackURL")
    fun backUrl(): String

    @UrlTagAnnotation("regSuccessURL")
    fun registrationSuccessUrl(): String

    @UrlTagAnnotation(value = "htcmd")
    fun handleHtcmd(): String

    @UrlTagAnnotation("closeurl")
    fun closeUrl(): String

    /**
     * Declared through the UrlTags container instead of a bare UrlTagAnnotation.
     */
    @UrlTags(UrlTagAnnotation(value = "runType"))
    fun handleRunType(): String

    @UrlTagAnnotation("regulation")
    fun regulationName(): String

    /**
     * Same name as regulationName; only the path-variable flag tells the two apart.
     */
    @UrlTagAnnotation(value = "regulation", isPathVariable = true)
    fun regulationPath(): String

    @UrlTagAnnotation(value = "envName", isPathVariable = true)
    fun environmentNamePath(): String

    @UrlTagAnnotation("envName")
    fun environmentName(): String

    @UrlTagAnnotation("clienttype")
    fun handleClientType(): String

    @UrlTagAnnotation(value = "mode")
    @UrlTagAnnotation(value = "realmode")
    fun handleRealMode(): String

    @UrlTags(UrlTagAnnotation(value = "mode"))
    fun handleSGATypeRealMode(): String

    @UrlTagAnnotation("lobby_url")
    fun getSGACallBackUrl(): String

    /**
     * Declared with both flag values, so one method covers the name both as a path variable and as
     * a plain tag.
     */
    @UrlTagAnnotation(value = "IsAuthenticated", isPathVariable = true)
    @UrlTagAnnotation(value = "IsAuthenticated", isPathVariable = false)
    fun handleIsAuthenticated(): String

    /**
     * The underscored and the joined spelling both map to the same value.
     */
    @UrlTagAnnotation(value = "table_id")
    @UrlTagAnnotation(value = "tableid")
    fun handleTableId(): String

    @UrlTagAnnotation(value = "physical_table_id")
    @UrlTagAnnotation(value = "physicaltableid")
    fun handlePhysicalTableId(): String

    @UrlTagAnnotation("hub")
    fun handleHub(): String

    /**
     * lang is listed both with and without the path flag, language only without it.
     */
    @UrlTagAnnotation(value = "language")
    @UrlTagAnnotation(value = "lang", isPathVariable = true)
    @UrlTagAnnotation(value = "lang")
    fun handleLanguage(): String

    @UrlTagAnnotation(value = "ExternalToken2", isPathVariable = true)
    @UrlTagAnnotation(value = "ExternalToken2", isPathVariable = false)
    fun handleExternalToken(): String

    /**
     * Four names with different spelling and case share one value; only gameCode is a path
     * variable.
     */
    @UrlTagAnnotation(value = "gameCode", isPathVariable = true)
    @UrlTagAnnotation(value = "gamecode")
    @UrlTagAnnotation(value = "gameId")
    @UrlTagAnnotation(value = "gametype")
    fun handleGameCode(): String

    @UrlTagAnnotation(value = "gamecodeBingo", isPathVariable = true)
    @UrlTagAnnotation(value = "gamecodebingo")
    fun handleGameCodeBingo(): String

    @UrlTagAnnotation(value = "game_version", isPathVariable = true)
    fun handleGameVersion(): String

    @UrlTagAnnotation(value = "username", isPathVariable = true)
    @UrlTagAnnotation(value = "username", isPathVariable = false)
    fun handleUserName(): String

    @UrlTagAnnotation(value = "currency")
    fun handleCurrency(): String

    @UrlTagAnnotation(value = "usersessionid")
    fun handleUserSessionId(): String

    @UrlTagAnnotation(value = "userIdHash")
    fun handleUserIdHash(): String

    @UrlTagAnnotation(value = "platform")
    fun handlePlatform(): String

    @UrlTagAnnotation(value = "appVersion")
    fun handleAppVersion(): String

    @UrlTagAnnotation(value = "deviceModel", isPathVariable = true)
    @UrlTagAnnotation(value = "deviceModel", isPathVariable = false)
    fun handleDeviceModel(): String

    /**
     * The value holds escaped braces, so placed into UrlTag.PATTERN it would match the combined
     * text {deviceModel}-{lang}, a two-tag segment served by one method.
     */
    @UrlTagAnnotation(value = "deviceModel\\}-\\{lang", isPathVariable = true)
    fun handleDeviceModelLang(): String

    @UrlTagAnnotation(value = "countryCode")
    fun handleCountryCode(): String

    @UrlTagAnnotation(value = "remoteip")
    fun handleRemoteIp(): String

    @UrlTagAnnotation(value = "network_id")
    @UrlTagAnnotation(value = "networkid")
    fun handleNetworkId(): String

    /**
     * Four different names all yield the same nullable temporary token.
     */
    @UrlTagAnnotation(value = "temptoken")
    @UrlTagAnnotation(value = "umstoken")
    @UrlTagAnnotation(value = "token")
    @UrlTagAnnotation(value = "secret")
    suspend fun handleTempToken(): String?

    @UrlTagAnnotation(value = "password")
    fun handlePassword(): String

    /**
     * This and the token methods that follow suspend and may return null.
     */
    @UrlTagAnnotation(value = "live2ttoken")
    suspend fun handleLive2ttoken(): String?

    @UrlTagAnnotation(value = "livetoken")
    suspend fun handleLiveToken(): String?

    @UrlTagAnnotation(value = "popToken")
    suspend fun handlePopToken(): String?

    @UrlTagAnnotation("username:popToken")
    suspend fun handleUsernamePopToken(): String?

    @UrlTagAnnotation("domain")
    suspend fun handleDomain(): String?

    @UrlTagAnnotation("htmltoken")
    suspend fun handleHtmlTempToken(): String?

    @UrlTagAnnotation("pasToken")
    suspend fun handleCashierPassToken(): String?

    @UrlTagAnnotation("appsflyer_device_id")
    fun getAppsFlyerDeviceId(): String

    @UrlTagAnnotation("ukey")
    fun handleUkey(): String

    @UrlTagAnnotation("appsflyer")
    fun getAppsFlyerConversationData(): String

    /**
     * The colon is part of the name itself, as with username:popToken.
     */
    @UrlTagAnnotation("appsflyer:af_sub1")
    fun appsflyerAfSub1(): String
}
