/*
 * Three dialog severities, each pairing a brace-wrapped marker, which toString returns, with a
 * plain style name.
 */
package com.bralevo.unified.commons.dialogs

enum class DialogType(private val displayType: String, val style: String) {
    INFO("{info}", "info"),
    ERROR("{err}", "error"),
    WARNING("{warn}", "warning");

    override fun toString(): String {
        return displayType
    }

    companion object {
        /**
         * Matches only the marker: getType("{err}") gives ERROR, but getType("error") or any
         * unknown string falls back to INFO.
         */
        fun getType(str: String): DialogType {
            return when (str) {
                WARNING.displayType -> {
                    WARNING
                }

                ERROR.displayType -> {
                    ERROR
                }

                else -> {
                    INFO
                }
            }
        }
    }

}
