/*
 * States of the landing page flow: unset, waiting to be resolved, or a resolved page.
 */
package com.bralevo.middle.features.landingpage

enum class LandingPageState {
    NONE,
    SETUP,
    CASINO,
    SPORTS
}
