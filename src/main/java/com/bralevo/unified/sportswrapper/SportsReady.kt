/*
 * Holds a pair of load flags, one for the portal and one for the sportsbook.
 */
package com.bralevo.unified.sportswrapper

data class SportsReady(
    val portalReady: Boolean,
    val sportsbookReady: Boolean,
)
