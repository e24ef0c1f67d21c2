/*
 * Bound mutable reference to backgroundImageLandscape on a Style.
 */
package com.bralevo.middle.model.config.lobby.style

import kotlin.jvm.internal.MutablePropertyReference0Impl

class StyleBackgroundImageLandscapeProperty(receiver: Any?) : MutablePropertyReference0Impl(receiver, Style::class.java, "backgroundImageLandscape", "getBackgroundImageLandscape()Ljava/lang/String;", 0) {
    override fun get() = (receiver as Style).backgroundImageLandscape
    /**
     * Null passes the nullable String cast; a non-String value throws ClassCastException.
     */
    override fun set(value: Any?) { (receiver as Style).backgroundImageLandscape = value as String? }
}
