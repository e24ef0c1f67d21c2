package com.bralevo.unified.footer.pager

import android.content.Context
import com.bralevo.middle.model.config.lobby.style.Style

/**
 * The pages of a footer pager: one page per visible element of the footer item's content, in the
 * content's order.
 */
class FooterPagerModel private constructor(val pages: List<Style>) {

    val count: Int
        get() = pages.size

    operator fun get(position: Int): Style = pages[position]

    companion object {
        fun create(context: Context, orderedContent: List<Style>): FooterPagerModel =
            FooterPagerModel(orderedContent.filterNot { it.isHidden })
    }
}
