/*
 * Item layouter that hides each item laid out while enabled and keeps those views, then shows them
 * all again once enabled is set to false.
 */
package com.bralevo.unified.recycler

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import java.util.LinkedList

/**
 * Sets laid out items [View.INVISIBLE] while enabled and makes them visible again when disabled.
 */
class InvisibleItemLayouter : ItemLayouter<RecyclerView.LayoutManager>(null) {
    private val invisibleViewList: MutableList<View> = LinkedList()

    override fun layoutItem(
        section: Section<*>,
        itemView: View,
        absolutePosition: Int,
        sectionPosition: Int
    ) {
        if (enabled) {
            itemView.visibility = View.INVISIBLE
            invisibleViewList.add(itemView)
        }
    }

    var enabled = false
        set(value) {
            // Setting false makes each kept view VISIBLE and removes it, which empties the list;
            // setting true changes no view until items are laid out.
            field = value
            if (!value && invisibleViewList.isNotEmpty()) {
                invisibleViewList.iterator().also {
                    while (it.hasNext()) {
                        it.next().visibility = View.VISIBLE
                        it.remove()
                    }
                }
            }
        }
}
