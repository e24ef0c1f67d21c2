/*
 * Provides small helpers for running JavaScript in a WebView, retrying or defaulting a failing
 * block, and filling the common launch-game placeholders of an analytics event.
 */
package com.bralevo.unified.commons.ext

import android.webkit.WebView
import com.bralevo.unified.commons.analytics.AnalyticsEvent

/**
 * Extension function for [WebView] to execute js function
 */
fun WebView.executeJs(js: String) {
    evaluateJavascript(js, null)
}

/**
 * With predicate { attempt, _ -> attempt < 2 }, failures 0 and 1 retry and failure 2 rethrows, so
 * block runs at most three times. Each retry adds a stack frame.
 */
fun <T, R> T.retry(predicate: (Int, Throwable) -> Boolean, block: (T) -> R): R {
    // Runs block again while predicate allows it, passing the number of the failed attempt
    fun retryInternal(attempt: Int): R = try {
        block(this)
    } catch (t: Throwable) {
        if (!predicate(attempt, t)) {
            throw t
        }
        retryInternal(attempt + 1)
    }
    return retryInternal(0)
}

/**
 * Catches every Throwable, including Errors, and returns defaultValue in its place.
 */
inline fun <T, R> T.tryWithDefault(defaultValue: R, block: (T) -> R): R = try {
    block(this)
} catch (e: Throwable) {
    defaultValue
}

fun AnalyticsEvent.withCommonLaunchGamePlaceholders(
    gameId: String,
    category: String?,
    gameTypeNew: String?,
    gameType: String?,
    source: String?,
    gameSource: String?,
    quickSwitchDirection: String?,
    gameName: String?,
): AnalyticsEvent {
    // category fills {gameType}, and gameName fills both {gameName} and {game_name}.
    withPlaceholder("{gameId}", gameId)
        .withPlaceholder("{gameType}", category)
        .withPlaceholder("{game_type_new}", gameTypeNew)
        .withPlaceholder("{game_type}", gameType)
        .withPlaceholder("{source}", source)
        .withPlaceholder("{game_source}", gameSource)
        .withPlaceholder("{quickSwitchDirection}", quickSwitchDirection)
        .withPlaceholder("{gameName}", gameName)
        .withPlaceholder("{game_name}", gameName)
    // Returns the receiver itself, not the value of the chain.
    return this
}
