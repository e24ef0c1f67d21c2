/*
 * Turns a list of promotion items into a recycler section: each row is a PromotionView inside a
 * holder. The holder wires the shared callback once, when it is created, and on every bind it
 * refreshes the view with that position's item.
 */
package com.bralevo.unified.promotions

import android.content.Context
import android.view.ViewGroup
import com.bralevo.middle.lobby.model.promotions.PromotionItem
import com.bralevo.unified.recycler.ArraySection
import com.bralevo.unified.recycler.ViewHolderWithData

class PromotionSection(
    context: Context,
    promotions: List<PromotionItem>,
    private val callback: PromotionsCallback
) : ArraySection<PromotionItem, PromotionSection.PromotionViewHolder>(context, promotions) {

    override fun createViewHolder(parent: ViewGroup): PromotionViewHolder {
        val view = PromotionView.newInstance(context, parent)
        return PromotionViewHolder(view, callback)
    }

    inner class PromotionViewHolder(val promotionItemView: PromotionView, callback: PromotionsCallback) :
        ViewHolderWithData<PromotionItem>(promotionItemView) {

        /**
         * The callback is set once per holder rather than on each bind, so a recycled view keeps
         * the callback it already has.
         */
        init {
            promotionItemView.setCallback(callback)
        }

        override fun bindItem(data: PromotionItem, position: Int) {
            promotionItemView.update(data)
        }
    }
}
