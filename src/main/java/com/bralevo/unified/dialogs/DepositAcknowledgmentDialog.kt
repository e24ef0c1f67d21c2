/*
 * Shows a one-button deposit confirmation alert on the main thread, then suspends the caller until
 * the dialog is dismissed. The companion's shared continuation links the two halves: show() stores
 * it after displaying the dialog, and the dismiss override hands it to complete().
 */
package com.bralevo.unified.dialogs

import androidx.fragment.app.FragmentManager
import com.bralevo.unified.commons.dialogs.AlertDialogConstants
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.dialogs.alert.Alert
import com.bralevo.unified.dialogs.alert.AlertDialogFragmentSupport
import com.bralevo.unified.utils.corouatines.complete
import kotlin.coroutines.Continuation
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

class DepositAcknowledgmentDialog: AlertDialogFragmentSupport() {

    /**
     * Only resumes a caller if show() has already stored a continuation by the time of dismissal;
     * otherwise the null check skips it.
     */
    override fun dismissFragmentAllowingStateLoss() {
        dismissAllowingStateLoss()
        continuation?.complete()
    }

    companion object{
        /**
         * This is shared by every instance, so a second show() overwrites the first caller's
         * continuation.
         */
        var continuation: Continuation<Unit>? = null

        suspend fun show(fragmentManager: FragmentManager){
            // The fresh Job() replaces the caller's job as parent for this block.
            withContext(Dispatchers.Main + Job()) {
                DepositAcknowledgmentDialog().apply {
                    arguments = Alert.builder()
                        .requestId(64)
                        .title(I18N.get("LOBBY_DEPOSIT_THRESHOLD_CONFIRMATION_TITLE"))
                        .message(I18N.get("LOBBY_DEPOSIT_THRESHOLD_CONFIRMATION_MESSAGE"))
                        .positiveButtonId(AlertDialogConstants.BUTTON_POSITIVE_ID)
                        .positiveButton(I18N.get("LOBBY_BUTTON_OK"))
                        .arguments
                    show(fragmentManager, "DepositAcknowledgmentDialog")
                }
            }
            // Suspends until the dialog is dismissed
            withContext(Dispatchers.Unconfined) {
                // The suspended caller resumes only when dismissFragmentAllowingStateLoss() runs.
                suspendCoroutine<Unit> { continuation = it }
            }
        }
    }
}
