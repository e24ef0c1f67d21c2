/*
 * Orders promotions so those flagged showForNonWageredPlayerOnly come first, by comparing the
 * flags with the arguments reversed.
 */
package com.bralevo.middle.promotions

import com.bralevo.middle.lobby.model.promotions.PromotionItem

class WageringPromotionComparator : Comparator<PromotionItem> {
    override fun compare(o1: PromotionItem, o2: PromotionItem): Int {
        return compareValues(o2.showForNonWageredPlayerOnly, o1.showForNonWageredPlayerOnly)
    }
}
