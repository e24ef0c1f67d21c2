/*
 * Bound mutable reference to a Style's buttonImageEnabled; the name and descriptor given to the
 * superclass describe the same property the accessors use.
 */
package com.bralevo.middle.model.config.lobby.style

import kotlin.jvm.internal.MutablePropertyReference0Impl

class StyleButtonImageEnabledProperty(receiver: Any?) : MutablePropertyReference0Impl(receiver, Style::class.java, "buttonImageEnabled", "getButtonImageEnabled()Ljava/lang/String;", 0) {
    override fun get() = (receiver as Style).buttonImageEnabled
    override fun set(value: Any?) { (receiver as Style).buttonImageEnabled = value as String? }
}
