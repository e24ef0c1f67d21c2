/*
 * Groups the three interfaces between the update screen and its presenter: View for what is
 * displayed, Navigator for leaving the screen, and Presenter for user and lifecycle events.
 */
package com.bralevo.unified.update

object UpdateContract {

    interface View {

        fun showUpdateDownloadProgress()

        fun setUpdateDownloadProgress(progress: Int)

        fun showForceUpdate()

        fun showOptionalUpdate()

        fun showError()

    }

    interface Navigator {

        fun navigateBack()

        fun navigateToGooglePlayAppPage()

        fun navigateToGooglePlayExternalPage(url: String)
    }

    interface Presenter {

        fun onContinueClicked()

        fun onDownloadClicked()

        fun onBackPressed()

        fun onResume()

        fun onPause()
    }
}
