/*
 * Event parameter holding named nested parameters; toString prints only the map.
 */
package com.bralevo.middle.model.sdk

data class ParamMap(val params: Map<String, EventParam> = hashMapOf()): EventParam() {
    override fun toString(): String {
        return params.toString()
    }
}
