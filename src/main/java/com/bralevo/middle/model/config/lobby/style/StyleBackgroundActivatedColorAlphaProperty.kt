/*
 * Reads and writes backgroundActivatedColorAlpha of the Style passed as receiver, acting as a
 * bound mutable property reference.
 */
package com.bralevo.middle.model.config.lobby.style

import kotlin.jvm.internal.MutablePropertyReference0Impl

class StyleBackgroundActivatedColorAlphaProperty(receiver: Any?) : MutablePropertyReference0Impl(receiver, Style::class.java, "backgroundActivatedColorAlpha", "getBackgroundActivatedColorAlpha()Ljava/lang/String;", 0) {
    override fun get() = (receiver as Style).backgroundActivatedColorAlpha
    /**
     * Null is stored as is; any non-String value throws on the cast.
     */
    override fun set(value: Any?) { (receiver as Style).backgroundActivatedColorAlpha = value as String? }
}
