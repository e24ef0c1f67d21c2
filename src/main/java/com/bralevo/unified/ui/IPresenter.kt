package com.bralevo.unified.ui

import android.os.Bundle

/**
 * The presenter side of a screen's contract: the screen forwards its lifecycle here. Every member
 * has an empty default body, so a presenter overrides only what it handles.
 */
interface IPresenter {

    fun attachNavigator(navigator: INavigator) {}

    fun onCreate() {}

    fun onActivityCreated(savedInstanceState: Bundle?) {}

    fun onViewCreated() {}

    fun onStart() {}

    fun onResume() {}

    fun onPause() {}

    fun onStop() {}

    fun onDestroy() {}

    fun onSearchClicked() {}
}
