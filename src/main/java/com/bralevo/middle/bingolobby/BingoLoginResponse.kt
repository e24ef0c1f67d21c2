/*
 * Holds one flag stating whether the user is logged on.
 */
package com.bralevo.middle.bingolobby

data class BingoLoginResponse(val loggedOn: Boolean)
