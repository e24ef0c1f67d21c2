/*
 * Sealed base, so when-expressions over its package-local cases can be exhaustive.
 */
package com.bralevo.middle.userservice

sealed class BrokenGamesInfo
