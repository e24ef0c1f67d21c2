/*
 * Bound mutable reference to buttonColors, an OrderedJSONObject of strings on a Style.
 */
package com.bralevo.middle.model.config.lobby.style

import com.bralevo.unified.commons.model.OrderedJSONObject
import kotlin.jvm.internal.MutablePropertyReference0Impl

class StyleButtonColorsProperty(receiver: Any?) : MutablePropertyReference0Impl(receiver, Style::class.java, "buttonColors", "getButtonColors()Lcom/bralevo/unified/commons/model/OrderedJSONObject;", 0) {
    override fun get() = (receiver as Style).buttonColors
    /**
     * Only the OrderedJSONObject type is checked by the cast; its String type argument is not
     * verified at runtime.
     */
    override fun set(value: Any?) { (receiver as Style).buttonColors = value as OrderedJSONObject<String>? }
}
