/*
 * Runs the start as coroutines in the given uiScope. onResume starts initJob at most once: it
 * either goes through the permissions step or starts the splash video and the configs load. The
 * load, held in loadJob, ends in one of two ways. On success it sets configsLoaded and launches
 * the video download and the games setup; on failure handleError turns the error into a view
 * message or a navigation. The jobs and configsLoaded are the state that keeps onResume from
 * starting again, while retryClicked and onLocationResolved start the load anew.
 */
package com.bralevo.unified.splashscreen

import android.content.Context
import android.content.Intent
import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.location.strategy.LocationNotEnabledException
import com.bralevo.middle.network.Network
import com.bralevo.middle.regulation.LobbyRegulationManager
import com.bralevo.middle.maintenance.Maintenance
import com.bralevo.middle.update.UpdateManager
import com.bralevo.unified.commons.model.LobbyGameInfo
import com.bralevo.unified.utils.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.io.File

/**
 * Drives the start: permissions, splash video, config loading through the middle layer, then the
 * next screen (language selector, update, maintenance or the main screen). Its steps are the
 * split-out functions of this package (resumeWithPermissions, loadInitialConfigsWithErrors,
 * processInitializationSuccess, loadSplashVideoFromNetwork, initOnBackFromUpdateScreen).
 */
class SplashScreenPresenter(
    val context: Context,
    val middleLayer: MiddleLayer,
    val view: SplashScreenContract.View,
    val navigator: SplashScreenContract.Navigator,
    var checkMaintenancePage: Boolean,
    var intent: Intent,
    val uiScope: CoroutineScope
) : SplashScreenContract.Presenter {

    /**
     * Read only when navigating to the main screen.
     */
    var showLoginOnStart = false
    /**
     * Covers the whole start, including the permissions step; loadJob covers only the configs
     * load, which retryClicked can start on its own.
     */
    private var initJob: Job? = null
    /**
     * Set only in the load's success callback; once true, onResume returns at once, so a later
     * resume never reloads.
     */
    private var configsLoaded = false
    private var videoFinished = false
    private var loadJob: Job? = null

    override fun onResume() {
        // A start already running or finished is not begun again when the screen comes back.
        if (initJob?.isActive == true || loadJob?.isActive == true || configsLoaded) return
        // The first-launch flag is passed through to the loading screen; retries and
        // updateLoadingView pass false instead.
        view.showLoadingScreen(middleLayer.settings.isFirstLaunch())
        initJob = uiScope.launch {
            // With every permission granted (a start after the first) nothing is asked: an empty request throws.
            if (middleLayer.permissionManager.hasDeniedPermissions()) {
                resumeWithPermissions(Dispatchers.IO, middleLayer.permissionManager)
            } else {
                // The video is started before the load is launched; with no stored video it counts
                // as finished straight away.
                startPlaySplashVideo()
                loadInitialConfigs(checkMaintenancePage)
            }
        }
    }

    override fun onPause() {
    }

    override fun onNewIntent(intent: Intent) {
        this.intent = intent
    }

    fun startPlaySplashVideo() {
        // Only a file already in the app's files dir is played; when it is missing,
        // splashVideoFinished is called instead of playing anything.
        val stored = File(context.filesDir, "splash_video.mp4")
        if (stored.exists()) {
            view.playSplashVideo(stored.absolutePath)
        } else {
            splashVideoFinished()
        }
    }

    fun updateLogo() {
        // Both the style lookup and the logo key may be missing; either way the view is passed
        // null.
        view.updateLogo(middleLayer.repository.commonStyles.getConfigStyle("screen_launch:launch")?.content?.get("imageview:logo"))
    }

    fun loadInitialConfigs(checkMaintenance: Boolean) {
        // Each call replaces loadJob, so onResume's guard only ever sees the newest load.
        loadJob = uiScope.launch {
            // The lambda runs on success and handleError on failure; both follow-ups are launched
            // separately, so the games setup does not wait for the video download.
            loadInitialConfigsWithErrors(Dispatchers.IO, checkMaintenance, {
                configsLoaded = true
                uiScope.launch { loadSplashVideoFromNetwork(Dispatchers.IO, Logger) }
                // The games list (sorted and filtered) is set up before the next screen, as on
                // coming back from the update screen.
                uiScope.launch { initOnBackFromUpdateScreen(Dispatchers.IO) }
            }, ::handleError)
        }
    }

    fun handleInitializationSuccess() {
        uiScope.launch { processInitializationSuccess(Dispatchers.IO, Logger) }
    }

    private fun handleError(error: Throwable) {
        Logger.e(error)
        // Cases are tried in order, and any other error shows the cannot-connect message. For
        // updates, the first flag is whether the update is forced and the second whether it is a
        // Google Play one, e.g. GooglePlayOptionalUpdateAvailableException gives (false, true).
        when (error) {
            is Network.NoInternetException -> view.showNoInternetError()
            is LocationNotEnabledException -> view.showLocationNotEnabled(error)
            is LobbyRegulationManager.BlockedCountryException -> view.showBlockedCountry()
            is LobbyRegulationManager.UnknownCountryException -> view.showUnknownCountry()
            // without a maintenance page (not enabled for the licensee) the splash shows its own maintenance notice
            is Maintenance.MaintenanceException -> error.url?.let(navigator::navigateToMaintenancePage) ?: view.showNativeMaintenance()
            is UpdateManager.ForceUpdateAvailableException -> navigator.navigateToUpdateScreen(true, false)
            is UpdateManager.OptionalUpdateAvailableException -> navigator.navigateToUpdateScreen(false, false)
            is UpdateManager.GooglePlayForceUpdateAvailableException -> navigator.navigateToUpdateScreen(true, true)
            is UpdateManager.GooglePlayOptionalUpdateAvailableException -> navigator.navigateToUpdateScreen(false, true)
            else -> view.showCannotConnectToServerError()
        }
    }

    fun showRemovalDialog(games: List<LobbyGameInfo>) {
        // The view gets its own mutable copy of the list.
        view.showAutoRemovalDialog(games.toMutableList())
    }

    override fun navigateToNextScreen() {
        when {
            // The language selector comes first only when it is enabled and no language has been
            // chosen yet. Otherwise the main screen gets the latest intent, which onNewIntent may
            // have replaced.
            middleLayer.languageManager.languageSelectorEnabled() && !middleLayer.languageManager.languageSelected() ->
                navigator.navigateToLanguageSelector()
            else -> navigator.navigateToMainScreen(intent, showLoginOnStart)
        }
    }

    override fun retryClicked() {
        // There is no check on loadJob here, so each click starts a new load.
        view.showLoadingScreen(false)
        loadInitialConfigs(checkMaintenancePage)
    }

    override fun onBackFromUpdateScreen(isContinue: Boolean) {
        // Declining the update closes the app; continuing runs the same games setup as the success
        // path.
        if (!isContinue) {
            navigator.closeApplication()
            return
        }
        uiScope.launch { initOnBackFromUpdateScreen(Dispatchers.IO) }
    }

    override fun onEnableServicesClicked() {
        navigator.navigateToApplicationInfo()
    }

    override fun goToSettingsClicked() {
        navigator.navigateToSettings()
    }

    override fun updateLoadingView() {
        view.showLoadingScreen(false)
    }

    override fun onBackPressed() {
        navigator.closeApplication()
    }

    override fun onLocationResolved(locationEnabled: Boolean) {
        // Once location is on, the load is retried from the loading screen.
        if (locationEnabled) retryClicked() else view.showCannotDetectLocation()
    }

    override fun pushesAllowed() {
        navigateToNextScreen()
    }

    override fun removeGames(games: List<LobbyGameInfo>) {
        uiScope.launch {
            // The games are removed first, and only then is the next screen chosen.
            middleLayer.gameManagement.removeGames(games)
            navigateToNextScreen()
        }
    }

    override fun splashVideoFinished() {
        videoFinished = true
    }
}
