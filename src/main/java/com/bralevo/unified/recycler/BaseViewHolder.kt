/*
 * ViewHolder base whose bind takes only a position; the state and attach/detach hooks do nothing
 * by default, and saved state is null.
 */
package com.bralevo.unified.recycler

import android.os.Parcelable
import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun bind(position: Int)
    open fun onSaveInstanceState(): Parcelable? = null
    open fun onRestoreInstanceState(savedInstanceState: Parcelable?) {}
    open fun onViewAttachedToWindow() {}
    open fun onViewDetachedFromWindow() {}
}
