/*
 * Bound mutable reference to buttonLeftIcon on a Style; get reads and set replaces the nullable
 * String on the receiver.
 */
package com.bralevo.middle.model.config.lobby.style

import kotlin.jvm.internal.MutablePropertyReference0Impl

class StyleButtonLeftIconProperty(receiver: Any?) : MutablePropertyReference0Impl(receiver, Style::class.java, "buttonLeftIcon", "getButtonLeftIcon()Ljava/lang/String;", 0) {
    override fun get() = (receiver as Style).buttonLeftIcon
    override fun set(value: Any?) { (receiver as Style).buttonLeftIcon = value as String? }
}
