/*
 * Bound mutable reference to buttonFontColorHighlighted; the receiver given at construction is
 * cast to Style on every get and set, so it must be a Style.
 */
package com.bralevo.middle.model.config.lobby.style

import kotlin.jvm.internal.MutablePropertyReference0Impl

class StyleButtonFontColorHighlightedProperty(receiver: Any?) : MutablePropertyReference0Impl(receiver, Style::class.java, "buttonFontColorHighlighted", "getButtonFontColorHighlighted()Ljava/lang/String;", 0) {
    override fun get() = (receiver as Style).buttonFontColorHighlighted
    override fun set(value: Any?) { (receiver as Style).buttonFontColorHighlighted = value as String? }
}
