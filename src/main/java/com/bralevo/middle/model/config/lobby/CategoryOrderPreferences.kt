/*
 * Holds category order lists for each kind of user, read by Gson, and picks one for the current
 * user. The choice checks login first, then wager state, then gameplay preference.
 */
package com.bralevo.middle.model.config.lobby

import com.google.gson.annotations.SerializedName
import com.bralevo.middle.IMiddleLayer
import com.bralevo.unified.commons.model.PlayerStatistics
import com.bralevo.unified.commons.model.UserGameplayPreference

public class CategoryOrderPreferences {

    @SerializedName("array:logged_in_non_wagered") public var loggedInNonWagered: List<String>? = null
    @SerializedName("array:logged_out") public var loggedOut: List<String>? = null
    @SerializedName("array:logged_in") public var loggedIn: List<String>? = null
    @SerializedName("array:sports") public var sports: List<String>? = null
    @SerializedName("array:casino") public var casino: List<String>? = null

    /**
     * Returns null whenever the chosen list was missing from config, with no fallback to another
     * list. For example, a logged-out user gets loggedOut even if it is null.
     */
    public fun getSortOrder(middleLayer: IMiddleLayer): List<String>? =
        if (middleLayer.userService.userState.isLoggedIn) {
            // Wager state is checked before preference, so a non-wagered user with SPORTS gets
            // loggedInNonWagered; any preference other than SPORTS or CASINO gets loggedIn.
            if (middleLayer.repository.userInfo.wagerState == PlayerStatistics.WagerState.NOT_WAGERED) loggedInNonWagered
            else when (middleLayer.repository.userInfo.userGameplayPreference) {
                UserGameplayPreference.SPORTS -> sports
                UserGameplayPreference.CASINO -> casino
                else -> loggedIn
            }
        } else {
            loggedOut
        }
}
