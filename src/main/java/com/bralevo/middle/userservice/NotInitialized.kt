/*
 * Data-less singleton BrokenGamesInfo case, separate from NoBrokenGames.
 */
package com.bralevo.middle.userservice

object NotInitialized : BrokenGamesInfo()
