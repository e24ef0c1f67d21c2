package com.bralevo.unified.recycler

import android.content.Context

/**
 * A section holding one row per element of its items list; rows are bound through
 * [ViewHolderWithData.bind].
 */
abstract class ArraySection<T, VH : ViewHolderWithData<T>>(
    context: Context,
    data: List<T> = emptyList()
) : AbstractSection<VH>(context) {

    val items: MutableList<T> = data.toMutableList()

    fun getItem(position: Int): T = items[position]

    override fun getItemCount(): Int = items.size

    /**
     * One span per row unless set: the tile grids (category, my games, in-game lobby, game
     * management) have a span count of their columns and set no span size.
     */
    override fun spanSize(): Int = super.spanSize().takeIf { it > 0 } ?: 1

    override fun bindViewHolder(holder: VH, position: Int) {
        holder.bind(getItem(position), position)
    }

    /**
     * Replaces the rows without notifying; the caller dispatches the change.
     */
    fun addAllData(data: List<T>) {
        val copy = data.toList()
        items.clear()
        items.addAll(copy)
    }

    /**
     * Replaces the rows and refreshes the section.
     */
    fun setData(data: List<T>) {
        addAllData(data)
        notifyDataSetChanged()
    }
}
