/*
 * Gives each grid position a span: a single-line section fills the whole row, and any other
 * section takes its own spanSize().
 */
package com.bralevo.unified.recycler

import androidx.recyclerview.widget.GridLayoutManager

import com.bralevo.unified.recycler.Section
import com.bralevo.unified.recycler.SectionableRecyclerAdapter

class SectionableSpanSizeLookup(
    @Suppress("MemberVisibilityCanBePrivate") val adapter: SectionableRecyclerAdapter,
    @Suppress("MemberVisibilityCanBePrivate") val layoutManager: GridLayoutManager
) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        // The section for the position comes from the adapter's getViewType.
        val viewType: Section<*> = adapter.getViewType(position)
        return if (viewType.singleLine()) layoutManager.spanCount else viewType.spanSize()
    }
}
