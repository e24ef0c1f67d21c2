/*
 * Drives a settings screen for automatic game removal. On resume it waits briefly, fetches the
 * downloaded-games size on the IO dispatcher and reports storage figures to the view. The stored
 * auto-removal status and period are pushed as soon as launch returns, without waiting for that
 * size query. Toggling the status or picking a period sends an analytics event, writes the value
 * into the game-management layer and refreshes the view with a label built from WEEKS_STRING.
 */
package com.bralevo.unified.gamemanagement.auto

import com.bralevo.middle.MiddleLayer
import com.bralevo.unified.commons.analytics.Events
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.header.HeaderPresenter
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GameManagementAutoPresenter(
    view: GameManagementAutoContract.View,
    navigator: GameManagementAutoContract.Navigator?,
    private val middleLayer: MiddleLayer,
    private val uiScope: CoroutineScope
) : HeaderPresenter<GameManagementAutoContract.View, GameManagementAutoContract.Navigator>(view, navigator),
    GameManagementAutoContract.Presenter {

    companion object {
        /**
         * Read from I18N once, when the companion is initialised. Each use replaces "{0}" with a
         * number, so a period of 3 yields this text with "3" in place of "{0}".
         */
        var WEEKS_STRING: String = I18N.get("LOBBY_GAME_MANAGEMENT_AUTO_REMOVAL_WEEKS_PLURAL")
    }

    override fun onResume() {

        uiScope.launch {
            try {
                // The 250 ms delay postpones the size query, and the result comes back to uiScope
                // before any view call is made.
                val downloadedGamesAvailableSize = withContext(Dispatchers.IO + Job()) {
                    delay(250)
                    middleLayer.gameManagement.getDownloadedGamesSize()
                }

                // Used space minus the downloaded-games size separates other usage from games:
                // with 10 used and 4 downloaded, the second argument is 6.
                view.setSizes(
                    middleLayer.gameManagement.totalSpace,
                    middleLayer.gameManagement.usedSpace - downloadedGamesAvailableSize,
                    downloadedGamesAvailableSize,
                    downloadedGamesAvailableSize,
                    0,
                    middleLayer.gameManagement.freeSpace
                )
                view.animateProgress()
            } catch (tr: Throwable) {
                // failures are swallowed; a cancellation is rethrown in a descriptive exception
                if (tr is CancellationException) {
                    // Rethrown so the coroutine still ends as cancelled; the message names a class
                    // taken from the current thread's stack trace.
                    throw CancellationException("Cancellation of ${Thread.currentThread().stackTrace[2].className}", tr)
                }
            }
        }

        view.setAutoRemovalState(
            middleLayer.gameManagement.autoRemovingStatus,
            middleLayer.gameManagement.autoRemovingPeriod,
            WEEKS_STRING.replace("{0}", middleLayer.gameManagement.autoRemovingPeriod.toString())
        )
        view.setAutoRemovalStatus(middleLayer.gameManagement.autoRemovingStatus)
    }

    override fun setAutoRemovalStatus(enabled: Boolean) {
        middleLayer.analytics.sendEvent(Events.just(if (enabled) "auto_game_removal_on" else "auto_game_removal_off"))
        middleLayer.gameManagement.autoRemovingStatus = enabled

        // Turning removal off also resets the period to the configured default and refreshes the
        // view, while turning it on changes only the stored status.
        if (!enabled) {
            middleLayer.gameManagement.autoRemovingPeriod = middleLayer.repository.gamesAutoremovalConfig.defaultValue
            view.setAutoRemovalState(
                enabled,
                middleLayer.repository.gamesAutoremovalConfig.defaultValue,
                WEEKS_STRING.replace("{0}", "${middleLayer.repository.gamesAutoremovalConfig.defaultValue}")
            )
        }
    }

    override fun setAutoRemovalValue(days: Int) {
        middleLayer.analytics.sendEvent(
            Events.just("auto_game_removal_frequency")
                .withPlaceholder("{auto_game_removal_frequency}", "$days")
        )

        middleLayer.gameManagement.autoRemovingPeriod = days
        view.setAutoRemovalState(middleLayer.gameManagement.autoRemovingStatus, days, WEEKS_STRING.replace("{0}", "$days"))
    }
}
