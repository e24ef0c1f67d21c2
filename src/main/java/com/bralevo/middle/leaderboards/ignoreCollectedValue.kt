/*
 * Takes any value, null included, and returns at once without using it.
 */
package com.bralevo.middle.leaderboards

internal suspend fun ignoreCollectedValue(obj: Any?) {
            }
