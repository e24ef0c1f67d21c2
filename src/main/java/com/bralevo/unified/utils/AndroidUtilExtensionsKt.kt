/*
 * Kotlin extensions for blending colours toward black or white, converting between dp and px with
 * the system display density, finding a view's topmost ancestor, and choosing the app's locale.
 * The conversions read Resources.getSystem(), so they use the device density rather than any
 * context-specific configuration.
 */
@file:JvmName("AndroidUtilExtensionsKt")

package com.bralevo.unified.utils

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.view.View

import androidx.annotation.ColorInt
import androidx.core.graphics.ColorUtils

import com.bralevo.unified.LobbyApplication

import java.util.Locale

/**
 * Percent is the blend weight toward black, so the default 1f gives pure black and 0.5f gives the
 * midpoint.
 */
@ColorInt
fun @receiver:ColorInt Int.darkenColor(percent: Float = 1f): Int {
    return ColorUtils.blendARGB(this, Color.BLACK, percent)
}

@ColorInt
fun @receiver:ColorInt Int.lighterColor(percent: Float = 1f): Int {
    return ColorUtils.blendARGB(this, Color.WHITE, percent)
}

val Int.dpToPxFloat: Float get() = this * Resources.getSystem().displayMetrics.density

/**
 * Truncates rather than rounds: at density 2.75, 10 dp gives 27.5 and becomes 27.
 */
val Int.dpToPxInt: Int get() = (this * Resources.getSystem().displayMetrics.density).toInt()

val Int.pxToDpFloat: Float get() = this / Resources.getSystem().displayMetrics.density

val Int.pxToDpInt: Int get() = (this / Resources.getSystem().displayMetrics.density).toInt()

fun View.findRoot(): View {
    // Recurses up the parent chain until the parent is null or not a View, such as the window's
    // root.
    return if (parent is View) {
        (parent as View).findRoot()
    } else {
        this
    }
}

val Context.appLangLocale: Locale
    get() {
        val appMiddleLayer = (applicationContext as LobbyApplication).middleLayer
        // Falls back to the device locale until the middle layer is ready, so calling this early
        // is allowed.
        if (!appMiddleLayer.isInitialized) {
            return Locale.getDefault()
        }

        val language = appMiddleLayer.repository.licenseeSettings.getLanguageForLocale(this)

        return if (language.isNullOrEmpty()) {
            Locale.getDefault()
        } else {
            Locale(language)
        }
    }
