/*
 * Fetches virtual card data on the given dispatcher and shows it in a VirtualCardDialog tagged
 * "VirtualCardDialog". If fetching or showing fails, it shows an error dialog with a localized
 * message instead.
 */
package com.bralevo.unified

import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.dialogs.virtualcard.VirtualCard
import com.bralevo.unified.dialogs.virtualcard.VirtualCardDialog
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext

suspend fun BaseActivity.showVirtualCardDialogExecute(dispatcher: CoroutineContext) {
    try {
        val virtualCardData = withContext(dispatcher) {
            // The fetch runs in the dispatcher's context, and the dialog is shown only after it
            // returns, back on the caller's context.
            VirtualCard().getVirtualCardData(middleLayer)
        }
        VirtualCardDialog.newInstance(virtualCardData).show(supportFragmentManager, "VirtualCardDialog")
    } catch (e: Throwable) {
        // A cancellation is rethrown wrapped; any other failure shows the error dialog
        if (e is CancellationException) {
            // Rethrowing keeps a cancelled call from showing the error dialog.
            throw CancellationException("Cancellation of " + Thread.currentThread().stackTrace[2].className, e)
        }
        showErrorDialog(I18N.get("LOBBY_VIRTUAL_CARD_ERROR"))
    }
}
