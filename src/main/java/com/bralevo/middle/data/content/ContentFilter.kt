/*
 * Declares filtering of FilteredItem values, either synchronously or as Flows, with an optional
 * caller predicate that is a one-method yes/no check on an item.
 */
package com.bralevo.middle.data.content

import com.bralevo.unified.commons.model.filter.FilteredItem

import kotlinx.coroutines.flow.Flow

interface ContentFilter {
    fun <T : FilteredItem> filterItem(item: T?): T?
    fun <T : FilteredItem> filterItems(items: Collection<T>): List<T>
    /**
     * When omitted, useDefaultFilter is true, so p is combined with the default filtering.
     */
    fun <T : FilteredItem> filterItems(items: Collection<T>, p: Predicate<T>, useDefaultFilter: Boolean = true): List<T>
    fun <T : FilteredItem> filter(item: T): Flow<T>
    fun <T : FilteredItem> filter(items: Collection<T>): Flow<List<T>>

    interface Predicate<T : FilteredItem> {
        fun call(item: T): Boolean
    }

    class ItemNotAllowedException : Exception()
}
