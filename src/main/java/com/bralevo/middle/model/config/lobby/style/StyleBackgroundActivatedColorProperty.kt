/*
 * Bound mutable reference to backgroundActivatedColor; each get or set casts the receiver to
 * Style, so any other receiver throws ClassCastException.
 */
package com.bralevo.middle.model.config.lobby.style

import kotlin.jvm.internal.MutablePropertyReference0Impl

class StyleBackgroundActivatedColorProperty(receiver: Any?) : MutablePropertyReference0Impl(receiver, Style::class.java, "backgroundActivatedColor", "getBackgroundActivatedColor()Ljava/lang/String;", 0) {
    override fun get() = (receiver as Style).backgroundActivatedColor
    override fun set(value: Any?) { (receiver as Style).backgroundActivatedColor = value as String? }
}
