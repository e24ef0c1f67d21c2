package com.bralevo.unified.dialogs

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.bralevo.unified.commons.dialogs.AlertButtonListener
import com.bralevo.unified.commons.dialogs.AlertDialogConstants
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.dialogs.alert.Alert
import com.bralevo.unified.dialogs.alert.AlertDialogFragmentSupport

/**
 * Asks the player to verify the phone now; the answer (true to verify) goes to the caller once.
 */
class PhoneVerificationAlert : AlertDialogFragmentSupport(), AlertButtonListener {

    private var onAnswer: ((Boolean) -> Unit)? = null

    override fun onAlertButtonClicked(requestId: Int, buttonType: Int, extras: Bundle?) {
        val answer = onAnswer ?: return
        onAnswer = null
        answer(buttonType == AlertDialogConstants.BUTTON_POSITIVE_ID)
    }

    companion object {
        const val TAG = "phoneVerificationDialog"

        fun show(fragmentManager: FragmentManager, onAnswer: (Boolean) -> Unit) {
            val builder = Alert.builder()
                .requestId(AlertDialogConstants.ALERT_ID_PHONE_VERIFICATION)
                .message(I18N.get("LOBBY_PHONE_VERIFICATION_MESSAGE"))
                .positiveButtonId(AlertDialogConstants.BUTTON_POSITIVE_ID)
                .positiveButton(I18N.get("LOBBY_PHONE_VERIFICATION_VERIFY"))
                .negativeButtonId(AlertDialogConstants.BUTTON_NEGATIVE_ID)
                .negativeButton(I18N.get("LOBBY_POPUP_CANCEL"))
            PhoneVerificationAlert().apply {
                this.onAnswer = onAnswer
                arguments = builder.arguments
                isCancelable = false
                show(fragmentManager, TAG)
            }
        }
    }
}
