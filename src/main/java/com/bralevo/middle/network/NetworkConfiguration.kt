/*
 * Lists the request parameters a network client needs: response format, licensee identity, client
 * version and platform, device and OS details, language and the pass address. It also offers a
 * lookup of token info by token type.
 */
package com.bralevo.middle.network

import androidx.annotation.StringDef
import com.bralevo.middle.model.config.TokenInfo

interface NetworkConfiguration {

    /**
     * Lint-only marker that limits annotated String values to the three service type constants
     * below. SOURCE retention means it leaves no trace at run time.
     */
    @Retention(AnnotationRetention.SOURCE)
    @StringDef(GAME_PLAY_SERVICE_TYPE, CASHIER_SERVICE_TYPE, SECRET_SERVICE_TYPE)
    annotation class ServiceType

    val responseType: String
    val casinoName: String
    val deviceId: String?
    val deliveryPlatform: String
    val deviceBrowser: String
    val mode: String
    val multiDialogSupport: String
    val language: String
    val clientVersion: String
    val clientType: String
    val clientPlatform: String
    val deviceFamily: String
    val osName: String
    val osVersion: String?
    val deviceType: String
    val passAddress: String

    fun getTokenInfo(@TokenInfo.TokenType tokenType: String?): TokenInfo?

    companion object {
        const val GAME_PLAY_SERVICE_TYPE = "GamePlay"
        const val CASHIER_SERVICE_TYPE = "Cashier"
        const val SECRET_SERVICE_TYPE = "Secret"
    }
}
