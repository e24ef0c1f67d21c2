/*
 * Combines three per-game boolean state flows (round running, autoplay, UI blocked) into a
 * BusyEvent on busyFlow, with one GameBusyManager per game id. The notify methods feed the inputs,
 * and the combining job launches on construction in uiScopeNonCancelable and runs until onDestroy
 * cancels it.
 */
package com.bralevo.unified.commons.busy

import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.corouatines.cancelSafely
import com.bralevo.unified.utils.corouatines.onNext
import com.bralevo.unified.utils.corouatines.uiScopeNonCancelable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

/**
 * Synchronize various busy indicators to provide one unified "isBusy" value.
 * Metrics taken into account: game round, autoplay state, UI blocked state.
 */
class BusyManager {

    private val busyManagersMap = HashMap<String, GameBusyManager>()

    fun forGame(gameId: String): GameBusyManager {
        // Repeated calls with the same id return the same manager, so notifiers and busyFlow
        // observers share state.
        return busyManagersMap.getOrPut(gameId) { GameBusyManager() }
    }

    fun onDestroy() {
        // Cancels the combining job of every manager created so far.
        busyManagersMap.forEach { it.value.onDestroy() }
    }

    data
    class BusyEvent(
        val isBusy: Boolean,
        val isAutoplay: Boolean,
        val isUiBlocked: Boolean,
    )

    class GameBusyManager {

        /**
         * Starts all-false, matching the input flows' initial values, so readers see a value
         * before the first combined emission.
         */
        val busyFlow = MutableStateFlow(BusyEvent(false, false, false))
        private val autoplayFlow = MutableStateFlow(false)
        private val gameRoundFlow = MutableStateFlow(false)
        private val uiBlockedSubject = MutableStateFlow(false)

        /**
         * isBusy comes from the round flag alone. For example, round false and autoplay true
         * yields BusyEvent(false, true, false).
         */
        private val job: Job = combine(
            gameRoundFlow, autoplayFlow, uiBlockedSubject
        ) { gameRound, autoplay, uiBlocked ->
            return@combine BusyEvent(gameRound, autoplay, uiBlocked)
        }
            .flowOn(Dispatchers.IO)
            .onEach { busyFlow.onNext(it) }
            .onCompletion { }
            .catch { Logger.error(it) }
            .launchIn(uiScopeNonCancelable)

        fun notifyAutoplayState(isAutoplayStarted: Boolean) {
            autoplayFlow.onNext(isAutoplayStarted)
        }

        fun notifyRoundState(isRoundStarted: Boolean) {
            gameRoundFlow.onNext(isRoundStarted)
        }

        fun notifyUiState(isUiBlocked: Boolean) {
            uiBlockedSubject.onNext(isUiBlocked)
        }

        fun onDestroy() {
            job.cancelSafely()
        }

    }

}
