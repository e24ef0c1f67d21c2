/*
 * Bound mutable reference to buttonFontColorDisabled on a Style.
 */
package com.bralevo.middle.model.config.lobby.style

import kotlin.jvm.internal.MutablePropertyReference0Impl

class StyleButtonFontColorDisabledProperty(receiver: Any?) : MutablePropertyReference0Impl(receiver, Style::class.java, "buttonFontColorDisabled", "getButtonFontColorDisabled()Ljava/lang/String;", 0) {
    override fun get() = (receiver as Style).buttonFontColorDisabled
    /**
     * Null is accepted; a value of any type other than String throws ClassCastException.
     */
    override fun set(value: Any?) { (receiver as Style).buttonFontColorDisabled = value as String? }
}
