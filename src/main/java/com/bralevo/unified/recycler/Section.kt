package com.bralevo.unified.recycler

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil

interface Section<VH : BaseViewHolder> {

    /**
     * Creates a ViewHolder for this section.
     */
    fun createViewHolder(parent: ViewGroup): VH

    /** Count of item, similar to [Adapter.getItemCount]. */
    fun getItemCount(): Int

    /** Binds the view holder to the item at the given position. */
    fun bindViewHolder(holder: VH, position: Int)

    fun spanSize(): Int

    fun singleLine(): Boolean

    var isSticky: Boolean

    /**
     * Registers [Observer] as [android.database.Observable].
     * It's necessary to notify changes in Adapter.
     *
     * @see android.database.Observable.registerObserver
     */
    fun registerObserver(observer: Observer)

    /**
     * Unregisters [Observer].
     *
     * @see android.database.Observable.unregisterObserver
     */
    fun unRegisterObserver(observer: Observer)

    /**
     * Receives either a full refresh or a DiffUtil result. AbstractSection sends each of its
     * dispatch calls to every registered observer.
     */
    interface Observer {
        fun onDataSetChanged()

        fun updateByDiff(diffRes: DiffUtil.DiffResult)
    }
}
