/*
 * Bound mutable reference to backgroundSelectedTab of a Style.
 */
package com.bralevo.middle.model.config.lobby.style

import kotlin.jvm.internal.MutablePropertyReference0Impl

class StyleBackgroundSelectedTabProperty(receiver: Any?) : MutablePropertyReference0Impl(receiver, Style::class.java, "backgroundSelectedTab", "getBackgroundSelectedTab()Ljava/lang/String;", 0) {
    override fun get() = (receiver as Style).backgroundSelectedTab
    /**
     * Writing null clears the field; non-String values throw on the cast.
     */
    override fun set(value: Any?) { (receiver as Style).backgroundSelectedTab = value as String? }
}
