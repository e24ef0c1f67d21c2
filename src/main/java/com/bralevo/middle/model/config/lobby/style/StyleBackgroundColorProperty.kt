/*
 * Gives get and set access to backgroundColor on one bound Style; a receiver of another type
 * throws on either call.
 */
package com.bralevo.middle.model.config.lobby.style

import kotlin.jvm.internal.MutablePropertyReference0Impl

class StyleBackgroundColorProperty(receiver: Any?) : MutablePropertyReference0Impl(receiver, Style::class.java, "backgroundColor", "getBackgroundColor()Ljava/lang/String;", 0) {
    override fun get() = (receiver as Style).backgroundColor
    override fun set(value: Any?) { (receiver as Style).backgroundColor = value as String? }
}
