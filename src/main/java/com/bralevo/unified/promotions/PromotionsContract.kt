/*
 * Groups the roles of the promotions screen. The view renders a PromotionsState and can scroll up.
 * The presenter handles row clicks, category filter clicks and header duties. The navigator opens
 * an item's details.
 */
package com.bralevo.unified.promotions

import com.bralevo.middle.lobby.model.promotions.PromotionItem
import com.bralevo.middle.model.config.lobby.sortFiltersSection.HorizontalScrollContainer
import com.bralevo.middle.promotions.PromotionsState
import com.bralevo.unified.common.ICommonNavigator
import com.bralevo.unified.header.HeaderContract
import com.bralevo.unified.main.sorting.FiltersByCategorySection
import com.bralevo.unified.ui.IView
import com.bralevo.unified.view.tab.ScrollableUp

interface PromotionsContract {

    interface View : IView, ScrollableUp {
        fun showPromotions(promotionsState: PromotionsState)
    }

    interface Presenter : HeaderContract.Presenter, FiltersByCategorySection.CategoryClickListener {
        fun onBannerClicked(promotionInfo: PromotionItem)
        fun onMoreInfoClicked(url: String)
        /**
         * The fragment passes this to the category filter section when it builds that section.
         */
        val scrollContainer: HorizontalScrollContainer
    }

    interface Navigator : ICommonNavigator {
        fun openPromotionDetails(promotionItem: PromotionItem)
    }
}
