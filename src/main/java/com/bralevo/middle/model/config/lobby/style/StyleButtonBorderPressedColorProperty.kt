/*
 * Bound mutable reference to buttonBorderPressedColor on a Style; set stores a String or null and
 * throws on other types.
 */
package com.bralevo.middle.model.config.lobby.style

import kotlin.jvm.internal.MutablePropertyReference0Impl

class StyleButtonBorderPressedColorProperty(receiver: Any?) : MutablePropertyReference0Impl(receiver, Style::class.java, "buttonBorderPressedColor", "getButtonBorderPressedColor()Ljava/lang/String;", 0) {
    override fun get() = (receiver as Style).buttonBorderPressedColor
    override fun set(value: Any?) { (receiver as Style).buttonBorderPressedColor = value as String? }
}
