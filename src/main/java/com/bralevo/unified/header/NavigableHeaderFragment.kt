package com.bralevo.unified.header

import androidx.activity.OnBackPressedCallback
import androidx.annotation.CallSuper

/**
 * Base class for header fragment, which handles back presses via [onBackNavigationCallback].
 * The callback is obtained on start and removed on stop.
 */
abstract class NavigableHeaderFragment<P : HeaderContract.Presenter, N : HeaderContract.Navigator> : HeaderFragment<P, N>() {

    var onBackPressedCallback: OnBackPressedCallback? = null

    override fun onStart() {
        super.onStart()
        // A fresh callback is taken on every start; the previous one was removed in onStop.
        onBackPressedCallback = onBackNavigationCallback()
    }

    /**
     * Delegates back actions to header_view
     */
    abstract fun onBackNavigationCallback(): OnBackPressedCallback

    @CallSuper
    override fun onStop() {
        super.onStop()
        onBackPressedCallback?.remove()
    }
}
