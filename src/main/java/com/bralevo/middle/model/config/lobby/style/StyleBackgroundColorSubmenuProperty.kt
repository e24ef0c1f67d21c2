/*
 * Bound mutable reference to backgroundColorSubmenu on a Style.
 */
package com.bralevo.middle.model.config.lobby.style

import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * The name and getter descriptor passed to the superclass must match the Style property the
 * accessors below read and write.
 */
class StyleBackgroundColorSubmenuProperty(receiver: Any?) : MutablePropertyReference0Impl(receiver, Style::class.java, "backgroundColorSubmenu", "getBackgroundColorSubmenu()Ljava/lang/String;", 0) {
    override fun get() = (receiver as Style).backgroundColorSubmenu
    override fun set(value: Any?) { (receiver as Style).backgroundColorSubmenu = value as String? }
}
