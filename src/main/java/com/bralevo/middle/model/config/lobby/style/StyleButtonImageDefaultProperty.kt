/*
 * Bound mutable reference to buttonImageDefault on a Style, typed as a nullable String in both
 * accessors.
 */
package com.bralevo.middle.model.config.lobby.style

import kotlin.jvm.internal.MutablePropertyReference0Impl

class StyleButtonImageDefaultProperty(receiver: Any?) : MutablePropertyReference0Impl(receiver, Style::class.java, "buttonImageDefault", "getButtonImageDefault()Ljava/lang/String;", 0) {
    override fun get() = (receiver as Style).buttonImageDefault
    override fun set(value: Any?) { (receiver as Style).buttonImageDefault = value as String? }
}
