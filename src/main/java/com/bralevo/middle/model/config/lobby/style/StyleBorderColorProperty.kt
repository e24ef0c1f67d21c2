/*
 * Bound mutable reference to a Style's borderColor; both accessors cast the receiver, so it must
 * be a Style.
 */
package com.bralevo.middle.model.config.lobby.style

import kotlin.jvm.internal.MutablePropertyReference0Impl

class StyleBorderColorProperty(receiver: Any?) : MutablePropertyReference0Impl(receiver, Style::class.java, "borderColor", "getBorderColor()Ljava/lang/String;", 0) {
    override fun get() = (receiver as Style).borderColor
    override fun set(value: Any?) { (receiver as Style).borderColor = value as String? }
}
