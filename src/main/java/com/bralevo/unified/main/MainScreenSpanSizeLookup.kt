package com.bralevo.unified.main

import androidx.recyclerview.widget.GridLayoutManager
import com.bralevo.unified.recycler.SectionableRecyclerAdapter

/**
 * Span sizes of the main screen's grid: single-line sections, and sections that set no span
 * size, fill a whole row; the others take their own span size.
 */
class MainScreenSpanSizeLookup(
    val adapter: SectionableRecyclerAdapter,
    val layoutManager: GridLayoutManager
) : GridLayoutManager.SpanSizeLookup() {

    override fun getSpanSize(position: Int): Int {
        val section = adapter.getViewType(position)
        val spanSize = section.spanSize()
        return if (section.singleLine() || spanSize <= 0) layoutManager.spanCount
        else minOf(spanSize, layoutManager.spanCount)
    }
}
