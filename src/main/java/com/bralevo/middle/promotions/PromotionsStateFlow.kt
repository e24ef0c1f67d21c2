/*
 * A flow that, each time it is collected, collects the upstream promotion lists and maps every
 * emission to a PromotionsState through PromotionsStateCollector.
 */
package com.bralevo.middle.promotions

import com.bralevo.middle.lobby.model.promotions.PromotionItem

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PromotionsStateFlow(
    private val upstream: Flow<List<PromotionItem>>,
    private val promotionsImpl: PromotionsImpl
) : Flow<PromotionsState> {
    override suspend fun collect(collector: FlowCollector<PromotionsState>) {
        upstream.collect(PromotionsStateCollector(collector, promotionsImpl))
    }
}
