/*
 * Bound mutable reference to a Style's buttonImageActivated string, read by get and overwritten,
 * null included, by set.
 */
package com.bralevo.middle.model.config.lobby.style

import kotlin.jvm.internal.MutablePropertyReference0Impl

class StyleButtonImageActivatedProperty(receiver: Any?) : MutablePropertyReference0Impl(receiver, Style::class.java, "buttonImageActivated", "getButtonImageActivated()Ljava/lang/String;", 0) {
    override fun get() = (receiver as Style).buttonImageActivated
    override fun set(value: Any?) { (receiver as Style).buttonImageActivated = value as String? }
}
