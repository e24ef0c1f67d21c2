/*
 * Event parameter wrapping a single string; toString returns that string unchanged.
 */
package com.bralevo.middle.model.sdk

data class ParamValue(val value: String = ""): EventParam() {
    override fun toString(): String {
        return value
    }
}
