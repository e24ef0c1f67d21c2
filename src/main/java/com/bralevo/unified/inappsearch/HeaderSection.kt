/*
 * Single-row list section showing a title, styled when a style is given, with a clear button slot
 * in the same layout. Binding fills the title and then hands the clear view to bindClearButton.
 * That open hook is what subclasses such as ClearAllHeaderSection override to show and wire the
 * button.
 */
package com.bralevo.unified.inappsearch

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.databinding.ViewHeaderSectionBinding
import com.bralevo.unified.recycler.BaseViewHolder
import com.bralevo.unified.recycler.SingleRowSection
import com.bralevo.unified.utils.extentions.applyStyle

/**
 * A title row over a group of search rows or game tiles ("Recently played", "Results"...).
 */
open class HeaderSection(
    context: Context,
    private val title: String,
    private val titleStyle: Style?
) : SingleRowSection<HeaderSection.HeaderViewHolder>(context) {

    override fun createViewHolder(parent: ViewGroup): HeaderViewHolder =
        HeaderViewHolder(ViewHeaderSectionBinding.inflate(inflater, parent, false))

    /**
     * By default the clear button is hidden, so a plain header shows only its title.
     */
    open fun bindClearButton(clear: View) {
        clear.visibility = View.GONE
    }

    inner class HeaderViewHolder(val binding: ViewHeaderSectionBinding) : BaseViewHolder(binding.root) {
        override fun bind(position: Int) {
            binding.title.text = title
            titleStyle?.let { binding.title.applyStyle(it) }
            bindClearButton(binding.clear)
        }
    }
}
