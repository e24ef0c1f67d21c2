/*
 * Plugs a VerticalBarContainer into the recycler as a SingleRowSection, wrapping a new container
 * built from the section's context and ignoring the given parent.
 */
package com.bralevo.unified.main.vertical

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.bralevo.unified.header.verticalbar.VerticalBarContainer
import com.bralevo.unified.recycler.BaseViewHolder
import com.bralevo.unified.recycler.SingleRowSection

class VerticalBarSection(context: Context) : SingleRowSection<BaseViewHolder>(context) {
    override fun createViewHolder(parent: ViewGroup): VerticalBarViewHolder {
        return VerticalBarViewHolder(VerticalBarContainer(context))
    }

    class VerticalBarViewHolder(itemView: View) : BaseViewHolder(itemView) {
        /**
         * Left empty, so the container is never rebound by position.
         */
        override fun bind(position: Int) {

        }
    }
}
