/*
 * Bound mutable reference to the snake_case field background_description_color of a Style; the
 * name and getter descriptor given to the superclass keep that spelling.
 */
package com.bralevo.middle.model.config.lobby.style

import kotlin.jvm.internal.MutablePropertyReference0Impl

class StyleBackgroundDescriptionColorProperty(receiver: Any?) : MutablePropertyReference0Impl(receiver, Style::class.java, "background_description_color", "getBackground_description_color()Ljava/lang/String;", 0) {
    override fun get() = (receiver as Style).background_description_color
    override fun set(value: Any?) { (receiver as Style).background_description_color = value as String? }
}
