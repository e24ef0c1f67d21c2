package com.bralevo.unified.gamemanagement.manual

/**
 * The items the player has selected in a list (e.g. games to delete).
 */
interface SelectionManager<T> {
    fun isSelected(item: T): Boolean

    fun hasSelection(): Boolean

    fun getSelection(): List<T>

    fun allAreSelected(items: List<T>): Boolean

    fun select(item: T)

    fun selectAll(items: List<T>?)

    fun deselect(item: T)

    fun clearSelection()

    fun updateWithAllItems(items: List<T>)
}
