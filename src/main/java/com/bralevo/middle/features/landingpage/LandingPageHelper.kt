/*
 * Defines how the app tracks which landing page to show. The page is fetched only while the state
 * is SETUP.
 */
package com.bralevo.middle.features.landingpage

import com.bralevo.unified.commons.fragmentscope.FragmentScope

interface LandingPageHelper {

    var state: LandingPageState

    fun getFragmentScope(): FragmentScope?

    fun startLoginFromHome()
    fun reset()
    val shouldObtainLoadingPage: Boolean
        get() = state === LandingPageState.SETUP

    /**
     * Landing page will be obtained from user's profile.
     */
    fun obtainLandingPage()
}
