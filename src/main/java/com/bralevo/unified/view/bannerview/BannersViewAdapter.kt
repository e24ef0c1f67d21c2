/*
 * Supplies banner pages to the cycled pager. Each page is a new BannerItemView filled from one
 * PromotionItem, and every page shares the same view type, style, middle layer and click listener.
 */
package com.bralevo.unified.view.bannerview

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.bralevo.middle.IMiddleLayer
import com.bralevo.middle.lobby.model.promotions.PromotionItem
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.view.cycledviewpager.PageAdapter

class BannersViewAdapter(
    private val banners: MutableList<PromotionItem>,
    private val listener: BannerViewListener,
    private val viewType: BannerViewType,
    private val style: Style,
    private val middleLayer: IMiddleLayer
) : PageAdapter {
    override fun pageShowed(position: Int) {}

    /**
     * Position is already a real index into banners, because the cycled adapter folds it first, so
     * it must be below getPageCount. A new view is built on every call and none is reused.
     */
    override fun createPage(context: Context, parent: ViewGroup, position: Int): View {
        val view = BannerItemView.newInstance(context, parent, viewType, style, middleLayer)
        val banner = banners[position]
        view.update(banner)
        view.setBannerClickListener(listener)
        return view
    }

    override fun getPageCount(): Int {
        return banners.size
    }

}
