package com.bralevo.unified.splashscreen.configschooser

import android.content.Context
import android.content.SharedPreferences

private const val CONFIGS_CHOOSER_PREFERENCES = "configs_chooser"

/**
 * The private preferences where the configs chooser keeps the last brand, environment and
 * content picked.
 */
fun Context.getPrivatePreferences(): SharedPreferences =
    getSharedPreferences(CONFIGS_CHOOSER_PREFERENCES, Context.MODE_PRIVATE)

@JvmName("preferencesString")
fun Context.getPreferencesString(key: String): String? = getPreferencesString(this, key)

fun getPreferencesString(context: Context, key: String): String? =
    context.getPrivatePreferences().getString(key, null)
