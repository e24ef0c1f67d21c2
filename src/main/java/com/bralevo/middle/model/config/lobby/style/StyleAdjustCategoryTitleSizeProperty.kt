/*
 * Bound, writable reference to adjustCategoryTitleSize on a Style; the getter descriptor names
 * java.lang.Boolean, so the value may be null.
 */
package com.bralevo.middle.model.config.lobby.style

import kotlin.jvm.internal.MutablePropertyReference0Impl

class StyleAdjustCategoryTitleSizeProperty(receiver: Any?) : MutablePropertyReference0Impl(receiver, Style::class.java, "adjustCategoryTitleSize", "getAdjustCategoryTitleSize()Ljava/lang/Boolean;", 0) {
    override fun get() = (receiver as Style).adjustCategoryTitleSize
    /**
     * A null value passes this nullable cast and clears the field.
     */
    override fun set(value: Any?) { (receiver as Style).adjustCategoryTitleSize = value as Boolean? }
}
