package com.bralevo.middle.ums

/**
 * A request to the player services was made while the gateway is not connected.
 */
class UmsNoConnectionException : Exception("No connection to the player services")
