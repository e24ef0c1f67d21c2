/*
 * Turns SharedPreferences change callbacks into a cold flow: each collector registers its own
 * listener, which sends the key only when that exact key changes.
 */
package com.bralevo.middle.settings

import android.content.SharedPreferences
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * Changes of one preference as a flow of its key, for [Settings.observeChanges].
 */
internal object SettingsChanges {
    @JvmStatic
    fun observe(preferences: SharedPreferences, key: String): Flow<String> = callbackFlow {
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, changed ->
            if (changed == key) trySend(changed)
        }
        preferences.registerOnSharedPreferenceChangeListener(listener)
        // The listener stays registered until collection ends, and is then unregistered.
        awaitClose { preferences.unregisterOnSharedPreferenceChangeListener(listener) }
    }
}
