/*
 * Adds one navigation call, goToCasino, to the common navigator contract.
 */
package com.bralevo.unified.common

interface GoToMainNavigator : ICommonNavigator {

    fun goToCasino()
}
