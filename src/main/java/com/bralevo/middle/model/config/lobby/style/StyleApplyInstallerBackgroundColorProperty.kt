/*
 * Bound, writable reference to applyInstallerBackgroundColor on a Style; the Z descriptor marks a
 * primitive boolean getter.
 */
package com.bralevo.middle.model.config.lobby.style

import kotlin.jvm.internal.MutablePropertyReference0Impl

class StyleApplyInstallerBackgroundColorProperty(receiver: Any?) : MutablePropertyReference0Impl(receiver, Style::class.java, "applyInstallerBackgroundColor", "getApplyInstallerBackgroundColor()Z", 0) {
    override fun get() = (receiver as Style).applyInstallerBackgroundColor
    /**
     * The non-null cast makes a null or non-Boolean value throw instead of being stored.
     */
    override fun set(value: Any?) { (receiver as Style).applyInstallerBackgroundColor = value as Boolean }
}
