/*
 * Loading-view hooks with no-op defaults, plus a flag every implementer must hold.
 */
package com.bralevo.unified.navigation

interface VerticalsLoadingViewNavigator {

    var preparedToHideLoadingView: Boolean

    fun showLoadingView() {}

    fun prepareToHideLoadingView() {}

    fun hideLoadingView() {}

    fun forceHideLoadingView() {}

}
