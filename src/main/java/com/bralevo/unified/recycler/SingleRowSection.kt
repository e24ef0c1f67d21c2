package com.bralevo.unified.recycler

import android.content.Context

/**
 * A section of exactly one row that fills the whole line of the grid.
 */
abstract class SingleRowSection<VH : BaseViewHolder>(context: Context) : AbstractSection<VH>(context) {

    override fun getItemCount(): Int = 1

    override fun singleLine(): Boolean = true

    override fun bindViewHolder(holder: VH, position: Int) {
        holder.bind(position)
    }
}
