/*
 * Data-less singleton BrokenGamesInfo case, matched by identity in when-branches.
 */
package com.bralevo.middle.userservice

object NoBrokenGames : BrokenGamesInfo()
