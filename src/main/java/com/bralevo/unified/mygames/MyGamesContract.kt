/*
 * Groups the screen's roles: a header presenter, a common navigator, and a view that also supports
 * scrolling back to the top.
 */
package com.bralevo.unified.mygames

import com.bralevo.unified.common.ICommonNavigator
import com.bralevo.unified.header.HeaderContract
import com.bralevo.unified.ui.IView
import com.bralevo.unified.view.tab.ScrollableUp

interface MyGamesContract {
    interface Presenter : HeaderContract.Presenter

    interface View : IView, ScrollableUp

    interface Navigator : ICommonNavigator
}
