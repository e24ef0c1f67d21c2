/*
 * Declares a promotions source that exposes its state, single promotions and banner lists as
 * flows, plus a mutable selected category and a stopRefresher call.
 */
package com.bralevo.middle.promotions

import com.bralevo.middle.lobby.model.promotions.PromotionItem
import com.bralevo.middle.model.config.lobby.sortFiltersSection.HorizontalScrollContainer
import kotlinx.coroutines.flow.Flow

@Suppress("EXPERIMENTAL_API_USAGE")
interface Promotions : HorizontalScrollContainer {
    val promotionsState: Flow<PromotionsState>
    /**
     * Null when no scroll or login snapshot is held.
     */
    var promotionCash: DataContainer?
    fun getPagePromotionById(id: String): Flow<PromotionItem?>
    fun getBannerPromotions(styleId: String): Flow<List<PromotionItem?>>
    var categorySelected : String
    fun stopRefresher()


}
