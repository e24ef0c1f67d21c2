/*
 * Groups the promotion details screen's roles: the view receives one PromotionItem to render,
 * while navigator and presenter add nothing beyond the common navigator and header presenter.
 */
package com.bralevo.unified.promotions.details

import com.bralevo.middle.lobby.model.promotions.PromotionItem
import com.bralevo.unified.common.ICommonNavigator
import com.bralevo.unified.header.HeaderContract
import com.bralevo.unified.ui.IView

/**
 * View ::showPromotion for more Information about Particular Promotion.
 */
interface MoreInfoContract {

    interface View : IView {
        fun showPromotion(promotionInfo: PromotionItem)
    }

    interface Navigator : ICommonNavigator

    interface Presenter : HeaderContract.Presenter
}
