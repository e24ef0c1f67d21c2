package com.bralevo.middle.data

/**
 * Tells whether the regulation asks for age verification before demo play.
 */
interface AgeVerificationInDemoModeContainer {
    fun isAgeVerificationInDemoModeEnabled(): Boolean
}
