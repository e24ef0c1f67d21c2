package com.bralevo.unified.dialogs

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.bralevo.unified.commons.dialogs.AlertButtonListener
import com.bralevo.unified.commons.dialogs.AlertDialogConstants
import com.bralevo.unified.commons.dialogs.CommonDialogs
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.dialogs.alert.Alert
import com.bralevo.unified.dialogs.alert.AlertDialogFragmentSupport

/**
 * The time limit message of the regulation: back to the lobby, or (when offered) extend the
 * session by the given minutes.
 */
class TimeLimitAlert : AlertDialogFragmentSupport(), AlertButtonListener {

    private var listener: CommonDialogs.TimeLimitDialogListener? = null
    private var extendTime = 0

    override fun onAlertButtonClicked(requestId: Int, buttonType: Int, extras: Bundle?) {
        when (buttonType) {
            AlertDialogConstants.BUTTON_NEGATIVE_ID -> listener?.extend(extendTime)
            else -> listener?.goToLobby()
        }
    }

    companion object {
        const val TAG = "timeLimitDialog"

        fun show(
            fragmentManager: FragmentManager,
            message: String,
            showExtendButton: Boolean,
            extendTime: Int,
            listener: CommonDialogs.TimeLimitDialogListener
        ) {
            val builder = Alert.builder()
                .requestId(AlertDialogConstants.ALERT_ID_EXTENDED_SESSION)
                .message(message)
                .positiveButtonId(AlertDialogConstants.BUTTON_POSITIVE_ID)
                .positiveButton(I18N.get("LOBBY_TIME_LIMIT_GO_TO_LOBBY"))
            if (showExtendButton) {
                builder.negativeButtonId(AlertDialogConstants.BUTTON_NEGATIVE_ID)
                    .negativeButton(I18N.get("LOBBY_TIME_LIMIT_EXTEND"))
            }
            TimeLimitAlert().apply {
                this.listener = listener
                this.extendTime = extendTime
                arguments = builder.arguments
                isCancelable = false
                show(fragmentManager, TAG)
            }
        }
    }
}
