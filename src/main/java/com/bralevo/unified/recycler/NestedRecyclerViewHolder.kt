package com.bralevo.unified.recycler

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A holder whose row is itself a scrolling list.
 */
abstract class NestedRecyclerViewHolder(itemView: View) : BaseViewHolder(itemView) {

    abstract val nestedRecyclerView: RecyclerView
}
