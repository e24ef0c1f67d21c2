/*
 * Sends the geopacket with the session's transaction id for location validation.
 */
package com.bralevo.middle.features.geocomply

import com.bralevo.middle.userservice.pas.messages.GeocomplyResponseMessage

/**
 * A null geopacket throws here, before anything is sent.
 */
internal suspend fun GeoComplyHelper.onGeolocationAvailableValidate(data: GeocomplyResponseMessage.SessionValidationData, geopacket: String?) =
    userService.sendValidateLocation(transactionId = data.transactionId, geopacket = geopacket!!)
