/*
 * Holds the landing page state in memory and fills it from the user's gameplay preference stored
 * in the repository. startLoginFromHome sets SETUP, obtainLandingPage resolves SPORTS or CASINO,
 * and reset returns the state to NONE.
 */
package com.bralevo.middle.features.landingpage

import com.bralevo.middle.data.Repository
import com.bralevo.unified.commons.fragmentscope.FragmentScope
import com.bralevo.unified.commons.model.UserGameplayPreference

import java.util.Objects

class LandingPageHelperImpl(private val repository: Repository) : LandingPageHelper {

    private val logTag = "LandingPageHelperImpl"

    override var state: LandingPageState = LandingPageState.NONE

    /**
     * Only SPORTS and CASINO map to a scope; NONE and SETUP give NOT_SPECIFIED.
     */
    override fun getFragmentScope(): FragmentScope = when (state) {
        LandingPageState.SPORTS -> FragmentScope.SPORTS
        LandingPageState.CASINO -> FragmentScope.CASINO
        else -> FragmentScope.NOT_SPECIFIED
    }

    /**
     * Any preference other than SPORTS or CASINO gives NONE, so no landing page is picked.
     */
    fun getLandingPage(userGameplayPreference: UserGameplayPreference): LandingPageState = when (userGameplayPreference) {
        UserGameplayPreference.SPORTS -> LandingPageState.SPORTS
        UserGameplayPreference.CASINO -> LandingPageState.CASINO
        else -> LandingPageState.NONE
    }

    override fun obtainLandingPage() {
        state = getLandingPage(repository.userInfo.userGameplayPreference)
        Objects.toString(state)
    }

    override fun reset() {
        state = LandingPageState.NONE
    }

    override fun startLoginFromHome() {
        state = LandingPageState.SETUP
    }
}
