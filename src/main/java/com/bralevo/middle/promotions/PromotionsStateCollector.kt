/*
 * Turns each upstream promotion list into a PromotionsState. It keeps the configured category
 * rules that pass the checks on promotionsImpl and selects the first one when no category is
 * selected yet. It then filters or re-sorts the list for the selected category, sorts it by
 * wagering and then by pinned, and emits the result downstream. The selection is stored in
 * categorySelected on the shared PromotionsImpl, so it carries over to later emissions.
 */
package com.bralevo.middle.promotions

import com.bralevo.middle.lobby.model.promotions.PromotionItem
import com.bralevo.middle.model.config.lobby.CategoryContentRule

import kotlinx.coroutines.flow.FlowCollector

class PromotionsStateCollector(
    private val downstream: FlowCollector<PromotionsState>,
    private val promotionsImpl: PromotionsImpl
) : FlowCollector<List<PromotionItem>> {
    override suspend fun emit(value: List<PromotionItem>) {
        val state = promotionsImpl.getUpdatedWagerState()
        var promos = value

        // An empty list skips the category config, so no categories are emitted and the list only
        // goes through the two sorts.
        val orderedContent = if (value.isNotEmpty())
            promotionsImpl.repository.filtersConfig.promotionsCategories?.orderedContent else null
        val categories = mutableListOf<CategoryContentRule>()
        orderedContent?.forEach { rule ->
            if (promotionsImpl.run { rule.isValidCategory(value) && rule.isValidState(state) })
                categories.add(rule)
        }
        // This only sets a default: a selection that already exists is kept even if it is no
        // longer among the valid categories.
        if (promotionsImpl.categorySelected.isEmpty() && categories.isNotEmpty()) {
            promotionsImpl.categorySelected = categories.first().id
        }

        if (categories.isNotEmpty()) {
            // The id "all" keeps every promotion, in the order from
            // getSortedPromotionsCategoryAll, instead of filtering by relation.
            promos = if (promotionsImpl.categorySelected == "all") {
                promotionsImpl.getSortedPromotionsCategoryAll(promos)
            } else {
                promos.filter { promo ->
                    promotionsImpl.run { promo.relatedToCategory(promotionsImpl.categorySelected) }
                }
            }
        }

        promos = promotionsImpl.run { promos.sortByWagering() }
        // The pinned sort runs last, so pinned position takes priority over wagering order.
        promos = promotionsImpl.run { promos.sortByPinned() }
        downstream.emit(PromotionsState(promos, categories))
    }
}
