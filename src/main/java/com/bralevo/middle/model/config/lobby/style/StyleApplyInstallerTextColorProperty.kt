/*
 * Bound, writable reference to a Style's applyInstallerTextColor, read and written through the
 * receiver given at construction.
 */
package com.bralevo.middle.model.config.lobby.style

import kotlin.jvm.internal.MutablePropertyReference0Impl

class StyleApplyInstallerTextColorProperty(receiver: Any?) : MutablePropertyReference0Impl(receiver, Style::class.java, "applyInstallerTextColor", "getApplyInstallerTextColor()Z", 0) {
    override fun get() = (receiver as Style).applyInstallerTextColor
    /**
     * Null fails this non-null Boolean cast and throws.
     */
    override fun set(value: Any?) { (receiver as Style).applyInstallerTextColor = value as Boolean }
}
