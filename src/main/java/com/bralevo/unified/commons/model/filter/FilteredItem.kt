package com.bralevo.unified.commons.model.filter

/**
 * Content the configs may show only to some players: its [filter] says to whom; none means to
 * everyone.
 */
interface FilteredItem {
    var filter: Filter?
}
