/*
 * Bound mutable reference to borderHighlightColor on a Style, taking and returning a nullable
 * String through the receiver fixed at construction.
 */
package com.bralevo.middle.model.config.lobby.style

import kotlin.jvm.internal.MutablePropertyReference0Impl

class StyleBorderHighlightColorProperty(receiver: Any?) : MutablePropertyReference0Impl(receiver, Style::class.java, "borderHighlightColor", "getBorderHighlightColor()Ljava/lang/String;", 0) {
    override fun get() = (receiver as Style).borderHighlightColor
    override fun set(value: Any?) { (receiver as Style).borderHighlightColor = value as String? }
}
