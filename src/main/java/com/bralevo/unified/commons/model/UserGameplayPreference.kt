/*
 * Derives a gameplay preference from a player's tags. The extension scans the tags for the landing
 * page name and returns CASINO or SPORTS on a matching value, otherwise NONE.
 */
package com.bralevo.unified.commons.model

import com.bralevo.core.client.ums.info.GetPlayerTagsInfo

/**
 * [UserGameplayPreference] is mapped directly from the landing page player tag of GetPlayerTagsInfo.
 */
enum class UserGameplayPreference {
    CASINO,
    SPORTS,
    NONE;

    companion object {

        const val TAG = "portal/tracking/landing_page"

        const val CASINO_TAG = "casino"

        const val SPORTS_TAG = "sports"

        /**
         * The first TAG entry whose value is "casino" or "sports" wins. A TAG entry with any other
         * value is skipped, and the scan goes on.
         */
        fun GetPlayerTagsInfo.getUserGameplayPreference(): UserGameplayPreference {
            tags.forEach { data ->
                if (data.name == TAG) {
                    when (data.value) {
                        CASINO_TAG -> return CASINO
                        SPORTS_TAG -> return SPORTS
                    }
                }
            }
            return NONE
        }
    }
}
