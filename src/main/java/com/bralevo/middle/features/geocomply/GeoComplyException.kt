package com.bralevo.middle.features.geocomply

import com.bralevo.middle.userservice.pas.messages.GeocomplyResponseMessage

/**
 * The location check failed: the server's user errors say why (its message, one error a line).
 */
class GeoComplyException(val errors: List<GeocomplyResponseMessage.UserError>) :
    Exception(GeoComplyHelper.transformErrorListToMessage(errors))
