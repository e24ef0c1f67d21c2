/*
 * Source-only annotation holding the allowed search screen type strings.
 */
package com.bralevo.middle.model.config.lobby

@Retention(AnnotationRetention.SOURCE)
annotation class SearchScreenType {
    companion object {
        const val TYPE1 = "type1"
        const val TYPE2 = "type2"
    }
}
