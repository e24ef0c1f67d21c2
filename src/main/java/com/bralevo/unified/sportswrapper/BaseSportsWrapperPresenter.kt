/*
 * Drives a web-view sports page whose load state is shared by every presenter instance through
 * companion flows. isFirstLaunch marks that the page must be loaded again, and sportsReadyFlow
 * records the readiness signals the page sends back. onResume starts the single login-state
 * collector and then watches isFirstLaunch: each true value resolves the URL through the
 * subclass's getUrl, resets the web view, registers command handlers and loads the page. Commands
 * from the page and intercepted URLs are routed to the middle layer, the view or the navigator.
 */
package com.bralevo.unified.sportswrapper

import android.text.TextUtils
import androidx.lifecycle.LifecycleCoroutineScope
import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.model.menu.MenuItemWrapperStyle
import com.bralevo.unified.commons.webkit.UnifiedWebViewClient
import com.bralevo.unified.header.HeaderPresenter
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.corouatines.ioScopeNonCancelable
import com.bralevo.unified.utils.corouatines.onNext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

abstract class BaseSportsWrapperPresenter(
    protected val middleLayer: MiddleLayer,
    view: SportsWrapperContract.View,
    navigator: SportsWrapperContract.Navigator,
    private val uiScope: LifecycleCoroutineScope
) :
    HeaderPresenter<SportsWrapperContract.View, SportsWrapperContract.Navigator>(view, navigator),
    SportsWrapperContract.Presenter {

    companion object {
        /**
         * Lives in the companion, so it is shared across instances; subscribe starts a collector
         * only while it is null, giving one collector per process.
         */
        var job: Job? = null

        var isFirstLaunch: MutableStateFlow<Boolean> = MutableStateFlow(true)

        private val _sportsReadyFlow: MutableStateFlow<SportsReady> =
            MutableStateFlow(SportsReady(portalReady = false, sportsbookReady = false))

        val sportsReadyFlow: StateFlow<SportsReady> = _sportsReadyFlow.asStateFlow()

        fun subscribe(middleLayer: MiddleLayer) {
            if (job == null) {
                // Each distinct isLoggedIn value sets isFirstLaunch back to true and clears both
                // readiness flags, so any presenter watching isFirstLaunch reloads its page. It
                // runs in ioScopeNonCancelable, so it is not tied to any screen's lifecycle.
                job = middleLayer.userService.userStateFlow
                    .map { it.isLoggedIn }
                    .distinctUntilChanged()
                    .map {
                        isFirstLaunch.emit(true)
                        _sportsReadyFlow.emit(
                            SportsReady(
                                portalReady = false,
                                sportsbookReady = false
                            )
                        )
                    }
                    .flowOn(Dispatchers.IO)
                    .onEach { }
                    .onCompletion { }
                    .catch { Logger.error(it) }
                    .launchIn(ioScopeNonCancelable)
            }
        }
    }

    override fun handleMenuAction(style: MenuItemWrapperStyle) {
        super<SportsWrapperContract.Presenter>.handleMenuAction(style)
    }

    override fun headerClicked() {
        view.scrollContentUp()
    }

    override fun loginButtonClicked() {
        super.loginButtonClicked()
        middleLayer.landingPageHelper.startLoginFromHome()
    }

    override fun onPageFinished() {
        navigator?.forceHideLoadingView()
    }

    override fun onPageStarted(url: String) {
        // Progress is shown while a reload is pending or while the view does not treat the current
        // readiness pair as ready.
        if (isFirstLaunch.value || !view.isSportsReady(sportsReadyFlow.value)) {
            view.showProgress()
        }
    }

    override fun onPageTimeout() {
        navigator?.forceHideLoadingView()
    }

    private var firstLaunchJob: Job? = null

    override fun onResume() {
        subscribe(middleLayer)
        if (isFirstLaunch.value || !view.isSportsReady(sportsReadyFlow.value)) {
            view.showProgress()
        }
        // Cancelling the previous collector keeps repeated resumes from stacking several loaders
        // on the same flow.
        firstLaunchJob?.cancel()
        firstLaunchJob = isFirstLaunch
            .filter { it }
            .map {
                if (middleLayer.repository.regulationConfig.geoComplyConfig.isCheckOnSportsPage) {
                    view.runGeoComplyFlow()
                }
                getUrl()
            }
            .flowOn(Dispatchers.IO)
            .onEach { url ->
                view.resetWebView()
                // Handlers are registered after the reset and before loadUrl, so commands from the
                // newly loaded page find them.
                registerCommandHandlers()
                view.loadUrl(url!!)
                // Setting the flag to false ends this load pass, and the filter drops the false
                // value.
                isFirstLaunch.onNext(false)
            }
            .onCompletion { }
            .catch { exception ->
                navigator?.goToMainScreen()
                // Any failure, including a null URL reaching the !! above, lands here. catch also
                // ends this collection, so no later reload happens until the next onResume starts
                // a new one.
                isFirstLaunch.onNext(false)
                view.resetWebView()
                registerCommandHandlers()
                navigator?.forceHideLoadingView()
            }
            .launchIn(uiScope)
    }

    override fun onStart() {
        registerCommandHandlers()
    }

    /**
     * Returns null and registers nothing when the fragment's shared webViewClient is null.
     */
    private fun registerCommandHandlers(): UnifiedWebViewClient? {
        return BaseSportsWrapperFragment.webViewClient?.apply {
            registerHtcmdCommandHandler("logout") { params ->
                uiScope.launch {
                    try {
                        // The added Job() detaches the logout from the launching coroutine, so
                        // cancelling uiScope does not cancel the logout itself.
                        withContext(Dispatchers.IO + Job()) {
                            middleLayer.userService.logout()
                        }
                        view.refreshPage()
                    } catch (t: Throwable) {
                        // failures of the logout are ignored
                    }
                }
            }
            registerHtcmdCommandHandler("openDeposit") { params ->
                navigator?.showDeposit()
            }
            registerHtcmdCommandHandler("openLogin") { params ->
                loginButtonClicked()
            }
            registerHtcmdCommandHandler("portalReady") { params ->
                uiScope.launch {
                    // Both readiness commands copy the current value, so the flag the other
                    // command has already set is kept.
                    _sportsReadyFlow.emit(
                        _sportsReadyFlow.value.copy(
                            true
                        )
                    )
                }
            }
            registerHtcmdCommandHandler("sportsbookReady") { params ->
                uiScope.launch {
                    _sportsReadyFlow.emit(
                        _sportsReadyFlow.value.copy(
                            sportsbookReady = true
                        )
                    )
                }
            }
            registerHtcmdCommandHandler("openCasinoPage") { params ->
                navigator?.goToCasino()
            }
            registerHtcmdCommandHandler("openCustomTab") { params ->
                params["path"]?.takeIf { it.isNotEmpty() }?.let {
                    view.loadUrlInCustomTab(it)
                }
            }
        }
    }

    abstract suspend fun getUrl(subPage: String? = null): String?

    override fun shouldOverrideUrlLoading(url: String): Boolean {
        // The key falls back to an empty string when the mapping has no entry, and the empty check
        // below then skips the session branch.
        val key = middleLayer.repository.urlsMapping.run {
            if (containsKey("session_drop_down_redirect")) {
                get("session_drop_down_redirect")
            } else ""
        }


        // For example, "tel:123" matches and is handed to the navigator; returning true stops the
        // web view from loading it.
        if (Regex("(tel:|sms:|smsto:|mms:|mmsto:|mailto:).*").matches(url)) {
            navigator!!.handleWebViewScheme(url)
            return true
        } else if (!TextUtils.isEmpty(key) && key?.let { url.contains(it) } == true) {
            // On a URL containing the session key, cookies are cleared and the logout runs in the
            // background, while the move to the main screen happens immediately without waiting
            // for it.
            middleLayer.cookies.clear()
            uiScope.launch {
                try {
                    withContext(Dispatchers.IO + Job()) {
                        middleLayer.userService.logout()
                    }
                } catch (t: Throwable) {
                    // failures of the logout are ignored
                }
            }
            navigator!!.goToMainScreen()
            return true
        }
        // False lets the web view load the URL itself.
        return false
    }
}
