/*
 * Bound mutable reference to a Style's buttonImage, holding a nullable String read and written
 * through the fixed receiver.
 */
package com.bralevo.middle.model.config.lobby.style

import kotlin.jvm.internal.MutablePropertyReference0Impl

class StyleButtonImageProperty(receiver: Any?) : MutablePropertyReference0Impl(receiver, Style::class.java, "buttonImage", "getButtonImage()Ljava/lang/String;", 0) {
    override fun get() = (receiver as Style).buttonImage
    override fun set(value: Any?) { (receiver as Style).buttonImage = value as String? }
}
