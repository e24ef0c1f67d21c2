/*
 * Bound mutable reference to buttonImagePressed on a Style; both accessors throw
 * ClassCastException if the receiver is some other type.
 */
package com.bralevo.middle.model.config.lobby.style

import kotlin.jvm.internal.MutablePropertyReference0Impl

class StyleButtonImagePressedProperty(receiver: Any?) : MutablePropertyReference0Impl(receiver, Style::class.java, "buttonImagePressed", "getButtonImagePressed()Ljava/lang/String;", 0) {
    override fun get() = (receiver as Style).buttonImagePressed
    override fun set(value: Any?) { (receiver as Style).buttonImagePressed = value as String? }
}
