/*
 * Bound mutable reference to buttonImageDisabled on a Style.
 */
package com.bralevo.middle.model.config.lobby.style

import kotlin.jvm.internal.MutablePropertyReference0Impl

class StyleButtonImageDisabledProperty(receiver: Any?) : MutablePropertyReference0Impl(receiver, Style::class.java, "buttonImageDisabled", "getButtonImageDisabled()Ljava/lang/String;", 0) {
    override fun get() = (receiver as Style).buttonImageDisabled
    /**
     * Writing null clears the value; other non-String types throw on the cast.
     */
    override fun set(value: Any?) { (receiver as Style).buttonImageDisabled = value as String? }
}
