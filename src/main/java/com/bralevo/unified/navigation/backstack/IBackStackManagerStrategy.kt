/*
 * Shared back stack strategy contract: a minimum entry count plus optional save and restore hooks.
 */
package com.bralevo.unified.navigation.backstack

import android.os.Bundle

interface IBackStackManagerStrategy {

    val minimalBackStackEntryCount: Int

    fun saveState(outState: Bundle) {}

    fun restoreState(savedState: Bundle) {}
}
