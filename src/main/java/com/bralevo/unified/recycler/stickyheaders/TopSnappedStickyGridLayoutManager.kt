package com.bralevo.unified.recycler.stickyheaders

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.bralevo.unified.recycler.SectionableSpanSizeLookup
import com.bralevo.unified.recycler.SectionableRecyclerAdapter
import com.bralevo.unified.recycler.stickyheaders.exposed.StickyHeaderHandler

/**
 * A grid over a sectioned list: each section takes its own span size, and scrolling to a
 * position brings that item to the top of the list (under the sticky sections).
 */
class TopSnappedStickyGridLayoutManager(
    context: Context?,
    spanCount: Int,
    private val headerHandler: StickyHeaderHandler?
) : GridLayoutManager(context, spanCount) {

    init {
        (headerHandler as? SectionableRecyclerAdapter)?.let {
            spanSizeLookup = SectionableSpanSizeLookup(it, this)
        }
    }

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
        val scroller = object : LinearSmoothScroller(recyclerView.context) {
            override fun getVerticalSnapPreference(): Int = SNAP_TO_START
        }
        scroller.targetPosition = position
        startSmoothScroll(scroller)
    }
}
