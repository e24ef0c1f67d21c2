/*
 * A view holder bound with a typed data item, which bind(data, position) stores in item before it
 * calls bindItem.
 */
package com.bralevo.unified.recycler

import android.view.View

abstract class ViewHolderWithData<Data>(itemView: View) : BaseViewHolder(itemView) {

	@Suppress("UNUSED_PARAMETER")
	override fun bind(position: Int) {
		// The position-only bind always throws for these holders.
		throw IllegalStateException("Use bind(Data data) instead")
	}

	var item: Data? = null

	fun bind(data: Data, position: Int) {
		item = data
		bindItem(data, position)
	}

	abstract fun bindItem(data: Data, position: Int)

}
