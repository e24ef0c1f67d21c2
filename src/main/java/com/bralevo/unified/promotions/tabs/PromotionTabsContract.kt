package com.bralevo.unified.promotions.tabs

import com.bralevo.unified.common.ICommonNavigator
import com.bralevo.unified.header.HeaderContract
import com.bralevo.unified.ui.IView
import com.bralevo.unified.view.tab.ScrollableUp

/**
 * The promotions screen with tabs: the promotions list and the external promotions page.
 */
interface PromotionTabsContract {
    interface Presenter : HeaderContract.Presenter

    interface View : IView, ScrollableUp

    interface Navigator : ICommonNavigator
}
