/*
 * Bound mutable reference to backgroundPressedColor on a Style; get returns the current value and
 * set overwrites it, null included.
 */
package com.bralevo.middle.model.config.lobby.style

import kotlin.jvm.internal.MutablePropertyReference0Impl

class StyleBackgroundPressedColorProperty(receiver: Any?) : MutablePropertyReference0Impl(receiver, Style::class.java, "backgroundPressedColor", "getBackgroundPressedColor()Ljava/lang/String;", 0) {
    override fun get() = (receiver as Style).backgroundPressedColor
    override fun set(value: Any?) { (receiver as Style).backgroundPressedColor = value as String? }
}
