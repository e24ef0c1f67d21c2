package com.bralevo.middle.features.geocomply

import com.bralevo.middle.userservice.pas.messages.GeocomplyResponseMessage

/**
 * The location check failed: the server's user errors say why.
 */
class GeoComplyException(val errors: List<GeocomplyResponseMessage.UserError>) : Exception()
