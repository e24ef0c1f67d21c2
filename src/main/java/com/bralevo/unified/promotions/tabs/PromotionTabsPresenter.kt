package com.bralevo.unified.promotions.tabs

import com.bralevo.unified.header.HeaderPresenter

/**
 * The tabs screen's own logic is the header's; tapping the header scrolls the tab back up.
 */
class PromotionTabsPresenter(
    view: PromotionTabsContract.View,
    navigator: PromotionTabsContract.Navigator?
) : HeaderPresenter<PromotionTabsContract.View, PromotionTabsContract.Navigator>(view, navigator),
    PromotionTabsContract.Presenter {

    override fun headerClicked() {
        view.scrollUp()
    }
}
