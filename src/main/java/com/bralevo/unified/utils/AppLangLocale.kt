package com.bralevo.unified.utils

import android.content.Context
import com.bralevo.unified.LobbyApplication
import java.util.Locale

/**
 * The locale of the language the app shows: the one picked in the language selector, else the
 * licensee's language for the device locale. Before the configs are in, the device locale.
 */
@JvmName("appLangLocale")
fun Context.getAppLangLocale(): Locale = getAppLangLocale(this)

fun getAppLangLocale(context: Context): Locale {
    val middleLayer = (context.applicationContext as? LobbyApplication)?.middleLayer
    return if (middleLayer != null && middleLayer.languageManager.hasRepository()) {
        middleLayer.languageManager.getLocalizedLanguage(context).locale
    } else {
        context.resources.configuration.locales[0]
    }
}
