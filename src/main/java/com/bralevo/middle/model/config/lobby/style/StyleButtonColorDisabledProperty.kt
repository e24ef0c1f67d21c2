/*
 * Read-only bound reference to a Style's buttonColorDisabled; it extends PropertyReference0Impl,
 * so no setter is defined.
 */
package com.bralevo.middle.model.config.lobby.style

import kotlin.jvm.internal.PropertyReference0Impl

class StyleButtonColorDisabledProperty(receiver: Any?) : PropertyReference0Impl(receiver, Style::class.java, "buttonColorDisabled", "getButtonColorDisabled()Ljava/lang/String;", 0) {
    override fun get() = (receiver as Style).buttonColorDisabled
}
