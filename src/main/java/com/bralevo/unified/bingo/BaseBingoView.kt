package com.bralevo.unified.bingo

import com.bralevo.unified.ui.IView

/**
 * A bingo screen: loading, the error state and scrolling back to the top.
 */
interface BaseBingoView : IView {

    fun showLoading()

    fun onError()

    fun scrollContentUp()
}
