package com.bralevo.middle.ums

/**
 * A UMS request was made while the player is not logged in to the gateway.
 */
class UmsNotAuthorizedException : Exception()
