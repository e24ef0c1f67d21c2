/*
 * Exposes a mutable horizontal scroll offset, with zero as default constant.
 */
package com.bralevo.middle.model.config.lobby.sortFiltersSection

interface HorizontalScrollContainer {
    var scrolledX: Int

    companion object {
        const val DEFAULT_SCROLL_X = 0
    }
}
