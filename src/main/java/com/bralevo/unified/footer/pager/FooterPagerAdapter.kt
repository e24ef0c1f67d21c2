/*
 * Builds one ImageView per page of a FooterPagerModel for a ViewPager, styles it with that page's
 * Style and forwards its taps. The view returned by instantiateItem is also the object the pager
 * tracks, so isViewFromObject is an identity check and destroyItem removes that same view.
 */
package com.bralevo.unified.footer.pager

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.utils.extentions.applyButtonStyle

/**
 * The pages of a [FooterPagerView]: each page is one image of the footer item's content; a tap on
 * it goes to the [Listener].
 */
class FooterPagerAdapter(
    private val model: FooterPagerModel,
    private val footerItem: Style,
    private val listener: Listener
) : PagerAdapter() {

    interface Listener {
        fun onFooterPageClicked(footerItem: Style, page: Style)
    }

    override fun getCount(): Int = model.count

    override fun isViewFromObject(view: View, item: Any): Boolean = view === item

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val page = model[position]
        val imageView = ImageView(container.context).apply {
            adjustViewBounds = true
            scaleType = ImageView.ScaleType.FIT_CENTER
            applyButtonStyle(page)
            // The listener gets both the footer item this adapter was made for and the tapped
            // page's Style, so one listener can tell which pager the page came from.
            setOnClickListener { listener.onFooterPageClicked(footerItem, page) }
        }
        container.addView(imageView)
        return imageView
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        container.removeView(item as View)
    }
}
