/*
 * Provides a single-row section that shows the footer bar, spanning as many columns as an integer
 * resource gives. When each holder is created, the footer's visibility is set from
 * isAllowedOnScreen and the bottom padding is applied to the root. Binding does nothing because
 * the footer has no per-position data.
 */
package com.bralevo.unified.main.footer

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import com.bralevo.unified.R
import com.bralevo.unified.footer.FooterBarLayout
import com.bralevo.unified.recycler.BaseViewHolder
import com.bralevo.unified.recycler.SingleRowSection

internal class FooterSection(
    context: Context,
    private val sectionBottomPadding: Int = 0,
    val isAllowedOnScreen: () -> Boolean = { true }
) : SingleRowSection<FooterSection.ViewHolder>(context) {

    override fun spanSize(): Int = spanSize

    // Read from resources once, when the section is constructed.
    private val spanSize = context.resources.getInteger(R.integer.view_footer_single_row)

    override fun createViewHolder(parent: ViewGroup): ViewHolder {
        val mRoot = LayoutInflater.from(parent.context)
            .inflate(R.layout.footer_section, parent, false) as FooterBarLayout

        // The visibility check runs only when a holder is created, so a later change in
        // isAllowedOnScreen's result does not reach existing holders.
        mRoot.findViewById<FooterBarLayout>(R.id.footer)
            .setVisibleOnCurrentScreen(isAllowedOnScreen())

        // Left, top and right padding are set to zero, replacing any padding from the layout on
        // those sides.
        mRoot.setPadding(0, 0, 0, sectionBottomPadding)

        return ViewHolder(mRoot)
    }

    inner class ViewHolder(footerBarLayout: FooterBarLayout)
        : BaseViewHolder(footerBarLayout) {
        override fun bind(position: Int) {
            // static
        }
    }
}
