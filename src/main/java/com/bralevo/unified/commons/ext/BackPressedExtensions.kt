/*
 * Wraps a back-press lambda in an OnBackPressedCallback and registers it with a dispatcher, for
 * fragments, dialogs and activities. Each builder returns the callback so the caller can toggle
 * isEnabled or remove it, and the block variants pass an empty lambda, which consumes the press.
 */
package com.bralevo.unified.commons.ext

import android.app.Activity
import androidx.activity.ComponentActivity
import androidx.activity.ComponentDialog
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment

/**
 * Registers on the host activity's dispatcher without a lifecycle owner, so the callback stays
 * until remove() is called; requireActivity throws if the fragment is detached.
 */
fun Fragment.addOnBackPressedCallback(
    enabled: Boolean = true,
    onBackPressedCallback: () -> Unit
): OnBackPressedCallback {
    return object : OnBackPressedCallback(enabled) {
        override fun handleOnBackPressed() {
            onBackPressedCallback()
        }
    }.also { callback ->
        requireActivity().onBackPressedDispatcher.addCallback(callback)
    }
}

fun ComponentDialog.blockBackPress(enabled: Boolean = true): OnBackPressedCallback {
    return addOnBackPressedCallback(enabled) {}
}

/**
 * The unconditional cast throws ClassCastException for an Activity that is not a
 * ComponentActivity, which affects every Activity helper here.
 */
val Activity.onBackPressedDispatcher get() = (this as ComponentActivity).onBackPressedDispatcher

/**
 * Runs the most recently added enabled callback, so a blockBackPress callback swallows this call
 * too.
 */
fun Activity.onDispatcherBackPressed() {
    onBackPressedDispatcher.onBackPressed()
}

fun ComponentDialog.addOnBackPressedCallback(
    enabled: Boolean = true,
    onBackPressedCallback: () -> Unit
): OnBackPressedCallback {

    return object : OnBackPressedCallback(enabled) {
        override fun handleOnBackPressed() {
            onBackPressedCallback()
        }
    }.also { callback ->
        onBackPressedDispatcher.addCallback(callback)
    }
}

fun Activity.blockBackPress(enabled: Boolean = true): OnBackPressedCallback {
    return addOnBackPressedCallback(enabled) {}
}

fun Activity.addOnBackPressedCallback(
    enabled: Boolean = true,
    onBackPressedCallback: () -> Unit
): OnBackPressedCallback {
    return object : OnBackPressedCallback(enabled) {
        override fun handleOnBackPressed() {
            onBackPressedCallback()
        }
    }.also { callback ->
        onBackPressedDispatcher.addCallback(callback)
    }
}
