/*
 * Abstract login request holding the client, device, locale and session details shared by login
 * messages, on top of the error level from AbstractUMSRequest. Subclasses either pass everything
 * through the long constructor or start from the id-only one and set properties later. Gson
 * accepts several spellings for clientType when reading, and toString prints every field but masks
 * the token.
 */
package com.bralevo.system.gateway.security.authentication.messages.galaxy

import com.google.gson.annotations.SerializedName
import com.bralevo.system.common.types.galaxy.SecurityUtils

abstract class OGPSystemBaseLoginRequest : AbstractUMSRequest {
    open var clientPlatform: String? = null
    open var clientSkin: String? = null
    open var deliveryPlatform: String? = null

    /**
     * Gson writes this field as clienttype and, when reading, also accepts the three alternate
     * spellings; if several appear in one JSON object, the last one read wins.
     */
    @SerializedName(value = "clienttype", alternate = ["clientType", "ClientType", "Clienttype"])
    open var clientType: String? = null
    open var clientVersion: String? = null
    open var deviceType: String? = null
    open var deviceBrowser: String? = null
    open var osName: String? = null
    open var osVersion: String? = null
    open var deviceId: String? = null
    open var deviceFamily: String? = null
    open var gameType: String? = null
    open var gameTypePrefix: String? = null
    /**
     * realMode is a non-null Int defaulting to 0, unlike the other nullable fields.
     */
    open var realMode = 0
    open var ipAddress: String? = null
    open var languageCode: String? = null
    open var timeZoneId: String? = null
    open var casinoName: String? = null
    open var kioskCode: String? = null
    /**
     * Neither constructor sets token or email; subclasses or callers assign them.
     */
    open var token: String? = null
    open var email: String? = null
    open var clientChannel: String? = null
    open var fingerprint: String? = null

    @JvmOverloads
    constructor(id: Int?,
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
                deviceFamily: String?,
                deviceId: String?,
                gameType: String?,
                gameTypePrefix: String?,
                clientChannel: String?,
                fingerprint: String? = null) : super(id, errorLevel) {
        // These writes go through the open property setters, so any subclass override of a setter
        // runs here, during base construction.
        this.clientPlatform = clientPlatform
        this.clientType = clientType
        this.clientVersion = clientVersion
        this.realMode = realMode
        this.ipAddress = ipAddress
        this.languageCode = languageCode
        this.kioskCode = kioskCode
        this.clientSkin = clientSkin
        this.timeZoneId = timeZoneId
        this.casinoName = casinoName
        this.deviceType = deviceType
        this.deliveryPlatform = deliveryPlatform
        this.deviceBrowser = deviceBrowser
        this.osName = osName
        this.osVersion = osVersion
        this.deviceId = deviceId
        this.deviceFamily = deviceFamily
        this.gameType = gameType
        this.gameTypePrefix = gameTypePrefix
        this.clientChannel = clientChannel
        this.fingerprint = fingerprint
    }

    /**
     * Leaves every field at its default: null, or 0 for realMode.
     */
    constructor(id: Int?) : super(id)

    companion object {
        const val serialVersionUID = 1973569125905135113L
    }

    /**
     * Fields such as ipAddress and deviceId are printed as they are; only token goes through
     * getMaskedToken, and the parent string is nested in brackets at the end.
     */
    override fun toString(): String {
        return "OGPSystemBaseLoginRequest [clientPlatform=${clientPlatform}, clientType=${clientType}, clientVersion=${clientVersion}, realMode=${realMode}, ipAddress=${ipAddress}, languageCode=${languageCode}, " +
                "kioskCode=${kioskCode}, clientSkin=${clientSkin}, timeZoneId=${timeZoneId}, casinoName=${casinoName}, deviceType=${deviceType}, deliveryPlatform=${deliveryPlatform}, deviceBrowser=${deviceBrowser}, " +
                "osName=${osName}, osVersion=${osVersion}, deviceFamily=${deviceFamily}, deviceId=${deviceId}, gameType=${gameType}, gameTypePrefix=${gameTypePrefix}, clientChannel=${clientChannel}, " +
                "fingerprint=${fingerprint}, token=${SecurityUtils.getMaskedToken(token)}, [${super.toString()}]]"
    }

}
