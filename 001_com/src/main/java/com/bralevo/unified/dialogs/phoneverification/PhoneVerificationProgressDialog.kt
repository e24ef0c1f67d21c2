package com.bralevo.unified.dialogs.phoneverification

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.bralevo.unified.commons.dialogs.AlertButtonListener
import com.bralevo.unified.commons.dialogs.AlertDialogConstants
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.dialogs.alert.Alert
import com.bralevo.unified.dialogs.alert.AlertDialogFragmentSupport
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Asks the player to verify the phone now; show() suspends until the answer (true to verify).
 */
class PhoneVerificationProgressDialog : AlertDialogFragmentSupport(), AlertButtonListener {

    private var answer: Continuation<Boolean>? = null

    override fun onAlertButtonClicked(requestId: Int, buttonType: Int, extras: Bundle?) {
        answer?.resume(buttonType == AlertDialogConstants.BUTTON_POSITIVE_ID)
        answer = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Hidden without an answer: not verified.
        answer?.resume(false)
        answer = null
    }

    companion object {
        const val TAG = "phoneVerificationDialog"

        suspend fun show(activity: Activity): Boolean = withContext(Dispatchers.Main) {
            suspendCoroutine { continuation ->
                val builder = Alert.builder()
                    .requestId(AlertDialogConstants.ALERT_ID_PHONE_VERIFICATION)
                    .message(I18N.get("LOBBY_PHONE_VERIFICATION_MESSAGE"))
                    .positiveButtonId(AlertDialogConstants.BUTTON_POSITIVE_ID)
                    .positiveButton(I18N.get("LOBBY_PHONE_VERIFICATION_VERIFY"))
                    .negativeButtonId(AlertDialogConstants.BUTTON_NEGATIVE_ID)
                    .negativeButton(I18N.get("LOBBY_POPUP_CANCEL"))
                PhoneVerificationProgressDialog().apply {
                    answer = continuation
                    arguments = builder.arguments
                    isCancelable = false
                    show((activity as FragmentActivity).supportFragmentManager, TAG)
                }
            }
        }

        fun hide(activity: FragmentActivity) {
            (activity.supportFragmentManager.findFragmentByTag(TAG) as? DialogFragment)?.dismissAllowingStateLoss()
        }
    }
}
