/*
 * Runs the given callback at once, inline, and returns its result.
 */
package com.bralevo.unified.utils.extentions

internal suspend inline fun crossline(noinline loadIconCompletable: () -> Unit) = loadIconCompletable()
