/*
 * Base for sections: it supplies an inflater built from the context, a settable span size, a
 * sticky flag and singleLine false, and relays change notifications. Subclasses call
 * dispatchUpdatesTo or notifyDataSetChanged, which pass updateByDiff or onDataSetChanged to every
 * observer added through registerObserver.
 */
package com.bralevo.unified.recycler

import android.content.Context
import android.database.Observable
import android.view.LayoutInflater
import androidx.recyclerview.widget.DiffUtil

abstract class AbstractSection<VH : BaseViewHolder>(val context: Context) : Section<VH> {

    val inflater: LayoutInflater = LayoutInflater.from(context)
    private val observable = ViewTypeObservable()

    private var observer: Section.Observer? = null

    /**
     * Stays 0 until setSpanSize is called, and spanSize() returns it unchanged.
     */
    private var spanSize: Int = 0

    fun setSpanSize(spanSize: Int) {
        this.spanSize = spanSize
    }

    override fun spanSize(): Int {
        return spanSize
    }

    override fun singleLine(): Boolean {
        return false
    }

    override var isSticky: Boolean = false

    /**
     * Dispatches the diff result to all registered observers.
     */
    fun dispatchUpdatesTo(diffRes: DiffUtil.DiffResult) {
        observable.dispatchUpdatesTo(diffRes)
    }

    fun notifyDataSetChanged() {
        observable.notifyDataSetChanged()
    }

    override fun registerObserver(observer: Section.Observer) {
        // Skips the observer remembered from the last call, because Observable.registerObserver
        // throws IllegalStateException for one it already holds.
        if (this.observer !== observer) {
            this.observable.registerObserver(observer)
            this.observer = observer
        }
    }

    override fun unRegisterObserver(observer: Section.Observer) {
        // Observable.unregisterObserver throws IllegalStateException for an observer it does not
        // hold, and the remembered observer is cleared either way.
        this.observable.unregisterObserver(observer)
        this.observer = null
    }

    class ViewTypeObservable : Observable<Section.Observer>() {
        fun dispatchUpdatesTo(diffRes: DiffUtil.DiffResult) {
            for (observer in this.mObservers) {
                observer.updateByDiff(diffRes)
            }
        }

        fun notifyDataSetChanged() {
            for (observer in this.mObservers) {
                observer.onDataSetChanged()
            }
        }
    }
}
