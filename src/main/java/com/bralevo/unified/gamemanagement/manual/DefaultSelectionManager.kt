/*
 * Keeps the selection in a mutable list compared with contains and remove, so select stores
 * duplicates and deselect drops one copy; getSelection hands out that same live list.
 */
package com.bralevo.unified.gamemanagement.manual

class DefaultSelectionManager<T> : SelectionManager<T> {

    val selected = mutableListOf<T>()

    override fun isSelected(item: T) =
            selected.contains(item)

    override fun hasSelection() =
            selected.isNotEmpty()

    override fun getSelection() =
            selected

    /**
     * An empty list gives true.
     */
    override fun allAreSelected(items: List<T>): Boolean {
        items.forEach { item ->
            if (!selected.contains(item))
                return false
        }

        return true
    }

    override fun select(item: T) {
        selected.add(item)
    }

    override fun selectAll(items: List<T>?) {
        // Clearing comes first, so a null list leaves the selection empty before the !! throws.
        selected.clear()
        selected.addAll(items!!)
    }

    override fun deselect(item: T) {
        selected.remove(item)
    }

    override fun clearSelection() {
        selected.clear()
    }

    override fun updateWithAllItems(items: List<T>) {
        // Drops selected items no longer among the given items.
        selected.removeAll { item -> !items.contains(item) }
    }
}
