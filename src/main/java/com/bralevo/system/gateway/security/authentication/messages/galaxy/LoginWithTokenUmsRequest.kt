/*
 * Login request that carries a user name, email and session token on top of the shared client and
 * device fields, tagged with the token-login id from MessagesEnum. The full constructor hands most
 * values to the base class and sets the remaining four itself. toString masks the token before
 * printing.
 */
package com.bralevo.system.gateway.security.authentication.messages.galaxy

import com.bralevo.system.common.types.galaxy.SecurityUtils
import com.bralevo.system.common.types.messages.MessagesEnum

class LoginWithTokenUmsRequest : OGPSystemBaseLoginRequest {
    var userName: String? = null
    var sessionToken: String? = null
    var waitingMessages: Boolean? = null

    /**
     * Only the message id is set; every other field stays null, or 0 for realMode, until assigned.
     */
    constructor() : super(ID)
    /**
     * This list puts deviceId before deviceFamily, but the base call passes them in the base
     * constructor's order, deviceFamily then deviceId; keep that pairing when editing. No
     * fingerprint is passed, so it takes the base default of null.
     */
    constructor(userName: String?,
                email: String?,
                sessionToken: String?,
                clientPlatform: String?,
                clientType: String?,
                clientVersion: String?,
                realMode: Int,
                ipAddress: String?,
                languageCode: String?,
                kioskCode: String?,
                clientSkin: String?,
                timeZoneId: String?,
                casinoName: String?,
                errorLevel: Int?,
                deviceType: String?,
                deliveryPlatform: String?,
                deviceBrowser: String?,
                osName: String?,
                osVersion: String?,
                deviceId: String?,
                deviceFamily: String?,
                gameType: String?,
                gameTypePrefix: String?,
                clientChannel: String?,
                waitingMessages: Boolean?
    ) : super(ID, clientPlatform, clientType, clientVersion, realMode, ipAddress, languageCode, kioskCode, clientSkin, timeZoneId, casinoName, errorLevel, deviceType, deliveryPlatform, deviceBrowser, osName, osVersion, deviceFamily, deviceId, gameType, gameTypePrefix, clientChannel) {
        this.userName = userName
        // email is a base-class property, set here because the base constructor takes no email
        // argument.
        this.email = email
        this.sessionToken = sessionToken
        this.waitingMessages = waitingMessages
    }

    companion object {
        const val serialVersionUID = 7402026479217310061L

        /**
         * ID is a var, so reassigning it changes the id given to requests built afterwards.
         */
        var ID: Int? = MessagesEnum.UMSGW_UMSLoginByTokenRequest.id
    }

    override fun toString(): String {
        // Only the masked form of the token is printed, and the email label is printed with no
        // value after it.
        return "LoginByTokenRequest [sessionToken=${SecurityUtils.getMaskedToken(sessionToken)}, userName=${userName}, getWaitingMessages=$waitingMessages, email=, ${super.toString()}]"
    }
}
