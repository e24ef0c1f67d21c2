/*
 * Holds one shared Long constant, NO_TIME, whose value is zero.
 */
package com.bralevo.middle.bingolobby

object BingoConstants
{
    const val NO_TIME: Long = 0
}
