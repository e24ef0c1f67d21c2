/*
 * Receives banner and more-info clicks from promotion rows.
 */
package com.bralevo.unified.promotions

import com.bralevo.middle.lobby.model.promotions.PromotionItem

interface PromotionsCallback {
    fun onBannerClicked(promotionInfo: PromotionItem)
    fun onMoreInfoClicked(url: String)
}
