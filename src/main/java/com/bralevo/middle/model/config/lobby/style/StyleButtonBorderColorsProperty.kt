/*
 * Bound mutable reference to buttonBorderColors, a nullable list of strings on a Style.
 */
package com.bralevo.middle.model.config.lobby.style

import kotlin.jvm.internal.MutablePropertyReference0Impl

class StyleButtonBorderColorsProperty(receiver: Any?) : MutablePropertyReference0Impl(receiver, Style::class.java, "buttonBorderColors", "getButtonBorderColors()Ljava/util/List;", 0) {
    override fun get() = (receiver as Style).buttonBorderColors
    @Suppress("UNCHECKED_CAST")
    override fun set(value: Any?) { (receiver as Style).buttonBorderColors = value as List<String>? }
}
