/*
 * Source-only annotation holding the allowed menu position strings, "Top" and "Bottom".
 */
package com.bralevo.middle.model.config.lobby

@Retention(AnnotationRetention.SOURCE)
annotation class MenuPositionType {
    companion object {
        const val TOP = "Top"
        const val BOTTOM = "Bottom"
    }
}
