/*
 * Exposes the action field of a Style as a bound, writable property reference: get and set each
 * cast the stored receiver to Style and read or write that field.
 */
package com.bralevo.middle.model.config.lobby.style

import com.bralevo.middle.model.LobbyAction
import kotlin.jvm.internal.MutablePropertyReference0Impl

class StyleActionProperty(receiver: Any?) : MutablePropertyReference0Impl(receiver, Style::class.java, "action", "getAction()Lcom/bralevo/middle/model/LobbyAction;", 0) {
    override fun get() = (receiver as Style).action
    override fun set(value: Any?) { (receiver as Style).action = value as LobbyAction? }
}
