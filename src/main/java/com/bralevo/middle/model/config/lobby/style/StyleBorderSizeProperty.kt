/*
 * Bound mutable reference to a Style's borderSize, declared as a nullable java.lang.Integer in the
 * getter descriptor.
 */
package com.bralevo.middle.model.config.lobby.style

import kotlin.jvm.internal.MutablePropertyReference0Impl

class StyleBorderSizeProperty(receiver: Any?) : MutablePropertyReference0Impl(receiver, Style::class.java, "borderSize", "getBorderSize()Ljava/lang/Integer;", 0) {
    override fun get() = (receiver as Style).borderSize
    /**
     * A Long or any other boxed number type fails this Int cast.
     */
    override fun set(value: Any?) { (receiver as Style).borderSize = value as Int? }
}
