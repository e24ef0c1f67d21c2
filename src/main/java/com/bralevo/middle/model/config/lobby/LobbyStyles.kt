/*
 * Maps style keys to Style objects in insertion order and applies one shared style to each entry.
 */
package com.bralevo.middle.model.config.lobby

import com.bralevo.middle.model.config.lobby.style.Style

import java.util.LinkedHashMap

class LobbyStyles : LinkedHashMap<String, Style>() {
    fun applySharedConfig(sharedStyle: Style?) {
        for ((key, value) in this.entries) {
            // Here sharedStyle may be null only when the map is empty.
            value.applySharedConfigStyle(key, sharedStyle!!)
        }
    }
}
