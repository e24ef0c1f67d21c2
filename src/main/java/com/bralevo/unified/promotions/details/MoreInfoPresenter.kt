package com.bralevo.unified.promotions.details

import com.bralevo.middle.IMiddleLayer
import com.bralevo.unified.header.HeaderPresenter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

class MoreInfoPresenter(
    view: MoreInfoContract.View,
    navigator: MoreInfoContract.Navigator,
    private val middleLayer: IMiddleLayer,
    private val promotionId: String,
    private val uiScope: CoroutineScope) : HeaderPresenter<MoreInfoContract.View, MoreInfoContract.Navigator>(view, navigator), MoreInfoContract.Presenter {

    private var promotionJob: Job? = null

    /**
     * Runs on every resume, so each return re-requests and re-renders the promotion, its
     * collection in uiScope replacing the previous one. showPromotion runs on uiScope's
     * dispatcher. On error nothing is shown and the card stays hidden.
     */
    override fun onResume() {
        promotionJob?.cancel()
        promotionJob = middleLayer.promotions
            .getPagePromotionById(promotionId)
            .onEach { it?.let(view::showPromotion) }
            .onCompletion { }
            // errors are swallowed
            .catch { }
            .launchIn(uiScope)
    }
}
