/*
 * Replaces any earlier busy subscription with one that redraws the toaster list each time the game
 * becomes busy, collected in the delegate's UI scope.
 */
package com.bralevo.unified.dialogs.toaster

import android.app.Activity
import com.bralevo.unified.multiple.MultipleGamesActivity
import com.bralevo.unified.utils.corouatines.cancelSafely
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

internal class ToasterOnResumeBusyCollector(
    private val gameOpenedJob: Ref.ObjectRef<Job?>,
    private val activity: Activity,
    private val delegate: ToasterDelegate,
) {
    suspend fun run(busy: Boolean) {
        // Cancelling the previous job first keeps at most one subscription alive across repeated
        // calls.
        gameOpenedJob.element?.cancelSafely()
        // Refreshes the toaster list whenever the game's busy state changes.
        gameOpenedJob.element = ((activity as MultipleGamesActivity).gameContextProvider.gameContext.gameBusyManager.busyFlow)
            .let { busyEvent -> busyEvent.map { it.isBusy } }
            .distinctUntilChanged()
            .filter { it }
            .flowOn(Dispatchers.IO)
            .onEach { delegate.adapter.notifyDataSetChanged() }
            .onCompletion { }
            // Errors are swallowed.
            .catch { }
            .launchIn(delegate.uiScope)
    }
}
