/*
 * Points the sports web view at URLs built from a base key plus an optional sub-page key, both
 * resolved through the middle layer's URL lookup. getUrl joins the two; onResume collects the
 * subPage flow on KambiSportsWrapperFragment, loads each non-empty value and then resets it to
 * empty so each request is used once. Hash-type menu actions either change only the location hash
 * or load the full URL; other actions go to the navigator.
 */
package com.bralevo.unified.sportswrapper.kambi

import androidx.lifecycle.LifecycleCoroutineScope
import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.model.menu.MenuItemWrapperStyle
import com.bralevo.unified.commons.menu.ActionType
import com.bralevo.unified.sportswrapper.BaseSportsWrapperPresenter
import com.bralevo.unified.sportswrapper.SportsWrapperContract
import com.bralevo.unified.utils.corouatines.asyncIO
import com.bralevo.unified.utils.corouatines.onNext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class KambiSportsWrapperPresenter(
    middleLayer: MiddleLayer,
    view: SportsWrapperContract.View,
    navigator: SportsWrapperContract.Navigator,
    private val uiScope: LifecycleCoroutineScope
) : BaseSportsWrapperPresenter(middleLayer, view, navigator, uiScope) {
    override suspend fun getUrl(subPage: String?) : String {
        // An explicit sub-page wins; null falls back to the current value of the fragment's
        // subPage.
        val url = subPage ?: KambiSportsWrapperFragment.subPage.value
        var sportsUrl = middleLayer.getUrls.getUrl(SPORTS_BET_BASE_URL)
            // A blank key or a null lookup leaves the base URL unchanged; the value returned by
            // let is discarded.
            if (url.isNotBlank()) {
                middleLayer.getUrls.getUrl(url)?.let { urlPath ->
                    sportsUrl += urlPath
                    sportsUrl
                }
            }
        return sportsUrl
    }

    override fun handleMenuAction(menuItemStyle: MenuItemWrapperStyle) {
        if(menuItemStyle.action?.actionType == ActionType.EvaluateWindowLocationHash) {
            menuItemStyle.action?.url?.let { hashUrl->
                uiScope.launch {
                    try {
                        // Both lookups start at once on IO and are awaited only where their values
                        // are needed.
                        val url = asyncIO { middleLayer.getUrls.getUrl(hashUrl) }
                        val sportsUrl = asyncIO { middleLayer.getUrls.getUrl(SPORTS_BET_BASE_URL) }
                        val fullBaseUrl = view.currentUrl
                        // If the page already contains the base URL, only the hash is changed
                        // through JavaScript, so there is no full reload; a null current URL takes
                        // the full-load branch.
                        if(fullBaseUrl?.contains(sportsUrl.await()) == true){
                            // The '#' is stripped because assigning location.hash supplies it.
                            view.executeJs("window.location.hash = \"${url.await().replace("#", "")}\"")
                        } else {
                            view.loadUrl("${sportsUrl.await()}${url.await()}")
                        }
                        // Reached only when nothing above threw, so failed navigations are not
                        // counted.
                        middleLayer.statistics.onScreenOpened("sports", middleLayer.getUrls.getUrlMapping(hashUrl, false))
                    } catch (throwable: Throwable) {
                        // Cancellations are wrapped with the caller's class name and rethrown; errors are not
                        if (throwable is CancellationException) {
                            throw CancellationException(
                                "Cancellation of " + Thread.currentThread().stackTrace[2].className,
                                throwable
                            )
                        }
                    }
                }
            }
        } else {
            // The navigator receives the item with id copied from elementId; a null navigator
            // drops the action.
            menuItemStyle.id = menuItemStyle.elementId
            navigator?.fireMenuAction(menuItemStyle)
        }
    }

    companion object{
        const val SPORTS_BET_BASE_URL = "sports_wrapper"
    }

    /**
     * Kept so a repeated resume cancels the earlier collector instead of stacking a second one.
     */
    private var subPageJob: Job? = null

    override fun onResume(){
        subPageJob?.cancel()
        // Empty string marks "no pending sub-page". getUrl runs on IO through flowOn, while
        // loading and the reset run in uiScope.
        subPageJob = KambiSportsWrapperFragment.subPage
            .filter { it != ""}
            .map {
                getUrl(it)
            }
            .flowOn(Dispatchers.IO)
            .onEach { url ->
                view.loadUrl(url)
                KambiSportsWrapperFragment.subPage.onNext("")
            }
            .onCompletion {
            }
            // Errors are swallowed
            .catch {
            }
            .launchIn(uiScope)
        super.onResume()
    }
}
