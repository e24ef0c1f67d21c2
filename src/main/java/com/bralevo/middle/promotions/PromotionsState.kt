/*
 * Pairs a processed promotion list with the category rules that passed validation for it.
 */
package com.bralevo.middle.promotions

import com.bralevo.middle.lobby.model.promotions.PromotionItem
import com.bralevo.middle.model.config.lobby.CategoryContentRule

data class PromotionsState(val promos: List<PromotionItem>, val categories: List<CategoryContentRule>)
