/*
 * Bound mutable reference to buttonImageSelected on a Style.
 */
package com.bralevo.middle.model.config.lobby.style

import kotlin.jvm.internal.MutablePropertyReference0Impl

class StyleButtonImageSelectedProperty(receiver: Any?) : MutablePropertyReference0Impl(receiver, Style::class.java, "buttonImageSelected", "getButtonImageSelected()Ljava/lang/String;", 0) {
    override fun get() = (receiver as Style).buttonImageSelected
    /**
     * A String or null is stored; anything else fails the cast and throws.
     */
    override fun set(value: Any?) { (receiver as Style).buttonImageSelected = value as String? }
}
