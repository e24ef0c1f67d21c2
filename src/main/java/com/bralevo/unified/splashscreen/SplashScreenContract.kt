/*
 * Groups the three interfaces of the splash screen. View renders loading, errors, dialogs and the
 * splash video; Presenter receives lifecycle events and user actions; Navigator moves to other
 * screens or closes the app. The outer class has no members of its own and only serves as a
 * namespace for the interfaces.
 */
package com.bralevo.unified.splashscreen

import android.content.Intent
import com.bralevo.middle.location.strategy.LocationNotEnabledException
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.commons.model.LobbyGameInfo

class SplashScreenContract {
    interface View {
        fun showLoadingScreen(showFirstLaunchText: Boolean)

        fun updateLogo(style: Style?)
        fun showNoInternetError()

        fun showCannotDetectLocation()
        fun showBlockedCountry()
        fun showUnknownCountry()
        fun showCannotConnectToServerError()
        fun showLocationNotEnabled(throwable: LocationNotEnabledException)
        fun showRetry(message: String?)
        fun closeApp()
        fun removeApp()
        fun playSplashVideo(path: String)
        fun showAutoRemovalDialog(games: List<LobbyGameInfo>)
        fun showNativeMaintenance()

        /**
         * Unlike the other View methods, this one returns a Boolean result to its caller.
         */
        fun startApp(pkg: String): Boolean
        fun showNotificationPermissionDialog()
        fun showNearbyDevicesPermissionDialog()

        fun showPermissionsDenied(permissionGroupNames: Array<String>)
    }

    interface Presenter {
        fun retryClicked()
        /**
         * isContinue carries the outcome of the update screen back to the presenter.
         */
        fun onBackFromUpdateScreen(isContinue: Boolean)
        fun onEnableServicesClicked()
        fun goToSettingsClicked()
        fun onResume()
        fun navigateToNextScreen()
        fun onPause()
        fun onNewIntent(intent: Intent)
        fun updateLoadingView()
        fun onBackPressed()
        /**
         * Receives whether location is enabled, as reported back to the presenter.
         */
        fun onLocationResolved(locationEnabled: Boolean)
        fun pushesAllowed()
        fun removeGames(games: List<LobbyGameInfo>)
        fun splashVideoFinished()
    }

    interface Navigator {
        fun navigateToLanguageSelector()
        fun navigateToMaintenancePage(url: String)
        /**
         * The Intent is passed along with the flag that says whether the login should be shown.
         */
        fun navigateToMainScreen(intent: Intent, showLogin: Boolean)
        fun navigateToUpdateScreen(isForceUpdate: Boolean, isGooglePlayUpdate: Boolean)
        fun navigateToApplicationInfo()
        fun navigateToSettings()
        fun closeCurrentScreen()
        fun closeApplication()
    }
}
