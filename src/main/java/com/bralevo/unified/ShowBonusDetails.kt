/*
 * Loads a bonus dialog's game codes on the given coroutine context, then shows them from the
 * activity in the lobby's bonus notification dialog. Cancellation is rethrown wrapped with a class
 * name; any other failure is only logged, and no dialog is shown.
 */
package com.bralevo.unified

import com.bralevo.middle.bonusdetails.BonusDetailsManager
import com.bralevo.unified.utils.Logger
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

internal suspend fun MainActivity.showBonusDetails(coroutineContext: CoroutineContext,
                                           logger: Logger,
                                           bonusDetailsManager: BonusDetailsManager,
                                           dialogId: String) {
    try {
        val bonusInfo = withContext(coroutineContext) {
            requestBonusGameCodes(bonusDetailsManager, dialogId)
        }
        middleLayer.lobby.showBonusNotificationWithGames(
            supportFragmentManager,
            bonusInfo as ArrayList<String>,
            "BonusDetailDialog"
        )
    } catch (cancellation: CancellationException) {
        // Rethrowing keeps cancellation propagating to the caller; the message names the class of
        // the frame at index 2 of the current thread's stack trace.
        throw CancellationException(
            "Cancellation of " + Thread.currentThread().stackTrace[2].className,
            cancellation
        )
    } catch (throwable: Throwable) {
        logger.e(throwable)
    }
}
