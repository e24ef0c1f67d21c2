/*
 * Reads and writes a Style's backgroundImagePortrait through the receiver fixed at construction,
 * as a bound mutable property reference holding a nullable String.
 */
package com.bralevo.middle.model.config.lobby.style

import kotlin.jvm.internal.MutablePropertyReference0Impl

class StyleBackgroundImagePortraitProperty(receiver: Any?) : MutablePropertyReference0Impl(receiver, Style::class.java, "backgroundImagePortrait", "getBackgroundImagePortrait()Ljava/lang/String;", 0) {
    override fun get() = (receiver as Style).backgroundImagePortrait
    override fun set(value: Any?) { (receiver as Style).backgroundImagePortrait = value as String? }
}
