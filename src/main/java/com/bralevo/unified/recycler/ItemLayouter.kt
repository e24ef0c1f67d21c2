/*
 * Base for hooks called once per laid-out item; the layout manager may be null, as
 * InvisibleItemLayouter passes.
 */
package com.bralevo.unified.recycler

import android.view.View
import androidx.recyclerview.widget.RecyclerView

open abstract class ItemLayouter<Layout : RecyclerView.LayoutManager>(
    val layoutManager: Layout?
) {
    abstract fun layoutItem(section: Section<*>, itemView: View, absolutePosition: Int, sectionPosition: Int)
}
