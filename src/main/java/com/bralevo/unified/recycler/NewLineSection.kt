/*
 * Single-row section whose holder wraps a bare View built from the section's context, so binding
 * does nothing.
 */
package com.bralevo.unified.recycler

import android.content.Context
import android.view.View
import android.view.ViewGroup

class NewLineSection(context: Context) : SingleRowSection<BaseViewHolder>(context) {
    override fun createViewHolder(parent: ViewGroup): BaseViewHolder {
        return object : BaseViewHolder(View(context)) {
            override fun bind(position: Int) {}
        }
    }
}
