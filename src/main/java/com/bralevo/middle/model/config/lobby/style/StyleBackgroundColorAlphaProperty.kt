/*
 * Bound mutable reference to a Style's backgroundColorAlpha string.
 */
package com.bralevo.middle.model.config.lobby.style

import kotlin.jvm.internal.MutablePropertyReference0Impl

class StyleBackgroundColorAlphaProperty(receiver: Any?) : MutablePropertyReference0Impl(receiver, Style::class.java, "backgroundColorAlpha", "getBackgroundColorAlpha()Ljava/lang/String;", 0) {
    override fun get() = (receiver as Style).backgroundColorAlpha
    /**
     * Accepts a String or null; other types fail the cast and throw.
     */
    override fun set(value: Any?) { (receiver as Style).backgroundColorAlpha = value as String? }
}
