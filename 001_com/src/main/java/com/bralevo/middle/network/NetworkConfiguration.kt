package com.bralevo.middle.network

import androidx.annotation.StringDef
import com.bralevo.middle.model.config.TokenInfo

interface NetworkConfiguration {

    /**
     * SOURCE retention means this is checked only by lint at compile time. At runtime any string
     * passes, so the three constants below are a convention, not a guard.
     */
    @Retention(AnnotationRetention.SOURCE)
    @StringDef(GAME_PLAY_SERVICE_TYPE, CASHIER_SERVICE_TYPE, SECRET_SERVICE_TYPE)
    annotation class ServiceType

    fun getResponseType(): String
    fun getCasinoName(): String
    fun getDeviceId(): String?
    fun getDeliveryPlatform(): String
    fun getDeviceBrowser(): String
    fun getMode(): String
    fun getMultiDialogSupport(): String
    fun getLanguage(): String
    fun getClientVersion(): String
    fun getClientType(): String
    fun getClientPlatform(): String
    fun getDeviceFamily(): String
    fun getOsName(): String
    fun getOsVersion(): String?
    fun getDeviceType(): String
    fun getPassAddress(): String

    /**
     * tokenType is limited by lint to TokenInfo.TokenType values and may be null. A null result
     * means no matching token.
     */
    fun getTokenInfo(@TokenInfo.TokenType tokenType: String?): TokenInfo?

    companion object {
        const val GAME_PLAY_SERVICE_TYPE = "GamePlay"
        const val CASHIER_SERVICE_TYPE = "Cashier"
        const val SECRET_SERVICE_TYPE = "Secret"
    }
}
