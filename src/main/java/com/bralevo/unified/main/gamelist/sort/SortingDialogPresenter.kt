/*
 * Runs a single-choice sorting dialog whose pending choice lives in a map shared by all instances,
 * seeded from the current sorting and cleared on dismiss. Selecting a key makes it the only true
 * entry and refreshes the view. Applying saves a copy to settings, reloads filtered games on the
 * IO dispatcher, emits them, and reports the chosen keys.
 */
package com.bralevo.unified.main.gamelist.sort

import com.bralevo.middle.MiddleLayer
import com.bralevo.unified.commons.analytics.Events
import com.bralevo.unified.main.gamelist.ContentManaging
import com.bralevo.unified.main.gamelist.GameListInteractor
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.EmptyCoroutineContext

class SortingDialogPresenter(
    private val middleLayer: MiddleLayer,
    private val view: OrderDialogContract.View,
    private val uiScope: CoroutineScope,
    private val initiativeScreenName: String
) : OrderDialogContract.Presenter {

    companion object {
        /**
         * Shared by every presenter instance; init seeds it only when it is null, which is the
         * case after a dismiss.
         */
        var sortingMap: MutableMap<String, Boolean>? = null
    }

    var paused = true

    /**
     * True only when a pending map exists and a stored key maps to a different value there.
     */
    val isStateChanged: Boolean
        get() = sortingMap?.run {
            ContentManaging.getSorting(middleLayer).any {
                this[it.key] != it.value
            }
        } == true

    init {
        if (sortingMap == null) {
            sortingMap = ContentManaging.getSorting(middleLayer).toMutableMap()
        }
    }

    override fun onApply() {
        // A copy is saved so later toggles do not change the saved settings.
        middleLayer.settings.mainScreenSortState = sortingMap!!.toMutableMap()
        val context = Dispatchers.IO + Job()
        uiScope.launch(EmptyCoroutineContext) {
            try {
                withContext(context) {
                    ContentManaging.getFilteredGames(middleLayer).let {
                        // An empty result leaves the flow's current list in place.
                        if (it.isNotEmpty()) {
                            GameListInteractor.gamesContentStateFlow.emit(it)
                        }
                    }
                }
            } catch (e: Throwable) {
                // Failures of the reload are swallowed
                if (e is CancellationException) {
                    throw CancellationException("Cancellation of " + Thread.currentThread().stackTrace[2].className, e)
                }
            }
        }

        middleLayer.analytics.sendEvent(Events.just("sorting_applied").withPlaceholder(
            "{sorting}", sortingMap!!.filter { it.value }.keys.joinToString(", ")
        ))
    }

    override fun onConfigurationChanged() {
        view.showSorting(sortingMap!!)
    }

    override fun onDismiss(isChangingConfiguration: Boolean) {
        // Cleared on every dismiss, so the next presenter reseeds it; the screen-open statistic is
        // skipped when dismissing for a configuration change.
        sortingMap = null
        if (!isChangingConfiguration) {
            middleLayer.statistics.apply {
                this.onScreenOpened(initiativeScreenName)
            }
        }
    }

    override fun onPause() {
        paused = true
    }

    override fun onResume() {
        paused = false
    }

    override fun onSortingStateChanged(name: String) {
        sortingMap?.let { map ->
            if (map[name]!!.not()) {
                map.run {
                    keys.forEach {
                        map[it] = false
                    }
                    map[name] = true
                }

                view.updateSorting(sortingMap!!)
                // Exit stays disabled while the pending choice equals the stored one.
                view.disableExit(isStateChanged.not())
            }
        }
    }

    override fun onViewCreated() {
        view.showSorting(sortingMap!!)
        view.disableExit(isStateChanged.not())
    }
}
