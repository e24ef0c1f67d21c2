/*
 * Collects the middle layer's promotions state only between onResume and onPause. onResume starts
 * a job in the lifecycle scope that hands each state to the view, and onPause cancels it. A
 * category tap only sets the selection on middleLayer.promotions, so the view changes only through
 * what the flow emits.
 */
package com.bralevo.unified.promotions

import androidx.lifecycle.LifecycleCoroutineScope
import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.lobby.model.promotions.PromotionItem
import com.bralevo.middle.model.config.lobby.sortFiltersSection.HorizontalScrollContainer
import com.bralevo.unified.header.HeaderPresenter
import com.bralevo.unified.utils.Logger
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * The promotions list: shows each promotions state the middle layer publishes (promotions and
 * their categories) while the screen is in front, filters by the category tapped, and hands a
 * tapped banner or more-info link to the navigator.
 */
class PromotionsPresenter(
    view: PromotionsContract.View,
    navigator: PromotionsContract.Navigator?,
    private val middleLayer: MiddleLayer,
    private val uiScope: LifecycleCoroutineScope
) : HeaderPresenter<PromotionsContract.View, PromotionsContract.Navigator>(view, navigator),
    PromotionsContract.Presenter {

    /**
     * Kept so onPause can cancel the collection. It is null while paused.
     */
    private var promotionsJob: Job? = null

    override val scrollContainer: HorizontalScrollContainer
        get() = middleLayer.promotions

    override fun onResume() {
        super<HeaderPresenter>.onResume()
        // Cancels any job from an earlier resume, so two collectors never run together.
        promotionsJob?.cancel()
        // catch sits after onEach, so an error from the flow or from showPromotions is logged.
        // That error ends the collection until the next onResume.
        promotionsJob = middleLayer.promotions.promotionsState
            .onEach { view.showPromotions(it) }
            .catch { Logger.e(it) }
            .launchIn(uiScope)
    }

    override fun onPause() {
        super<HeaderPresenter>.onPause()
        promotionsJob?.cancel()
        promotionsJob = null
    }

    override fun onCategorySelected(category: String) {
        middleLayer.promotions.categorySelected = category
    }

    override fun onBannerClicked(promotionInfo: PromotionItem) {
        // With no navigator the tap is dropped.
        navigator?.handlePromotionClick(promotionInfo)
    }

    override fun onMoreInfoClicked(url: String) {
        navigator?.openUrlInBrowser(url)
    }

    override fun headerClicked() {
        view.scrollUp()
    }
}
