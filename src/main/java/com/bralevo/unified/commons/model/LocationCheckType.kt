/*
 * Source-only annotation grouping the two Int codes used as a location check type.
 */
package com.bralevo.unified.commons.model

@Retention(AnnotationRetention.SOURCE)
annotation class LocationCheckType {
    companion object {
        const val UNKNOWN_LOCATION_BLOCKED = 0
        const val UNKNOWN_LOCATION_ENABLED = 1
    }
}
