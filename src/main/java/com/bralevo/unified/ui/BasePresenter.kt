package com.bralevo.unified.ui

/**
 * Holds the screen's view and the navigator it moves through. The screen attaches its navigator
 * again on every resume, so [navigator] always points at the current host.
 */
abstract class BasePresenter<V : IView, N : INavigator>(
    val view: V,
    var navigator: N?
) : IPresenter {

    @Suppress("UNCHECKED_CAST")
    override fun attachNavigator(navigator: INavigator) {
        this.navigator = navigator as? N
    }

    override fun onSearchClicked() {
        navigator?.showSearch()
    }
}
