package com.bralevo.unified.view.bannerview

import com.bralevo.middle.lobby.model.promotions.PromotionItem

/**
 * Told what the player taps on a promotions banner.
 */
interface BannerViewListener {
    fun promotionBannerClicked(promotionItem: PromotionItem)

    fun promotionsMoreButtonClicked()

    fun onMoreInfoClicked(url: String)
}
