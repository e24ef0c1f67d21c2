/*
 * Builds the reality-check alert from a configuration and can later remove it again.
 * showRealityCheckDialog puts the dialog id and two fixed button string ids into the alert's
 * extras. It always sets a continue button, lets the configuration's stop flags change the
 * buttons, and shows the alert under REALITY_CHECK_DIALOG_TAG. hideDialog finds the fragment by
 * that same tag, so the two calls depend on the shared tag.
 */
package com.bralevo.unified.dialogs.realitycheck

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.bralevo.unified.commons.dialogs.AlertDialogConstants
import com.bralevo.unified.commons.dialogs.realitycheck.RealityCheckDialogConfiguration
import com.bralevo.unified.commons.dialogs.realitycheck.RealityCheckDialogs
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.dialogs.alert.Alert

class RealityCheckDialogsImpl : RealityCheckDialogs {
    companion object {
        const val REALITY_CHECK_DIALOG_TAG = "realityCheckDialog"

        @JvmField
        val TAG = "RealityCheckDialogsImpl"
    }

    override fun showRealityCheckDialog(activity: FragmentActivity, configuration: RealityCheckDialogConfiguration) {
        // The button string ids are the same constants whichever buttons the configuration turns
        // on below.
        val extras = Bundle().apply {
            putString("dialogId", configuration.dialogId)
            putString(
                "positiveButtonStringId",
                "reset"
            )

            putString(
                "negativeButtonStringId",
                "stopgaming"
            )
        }

        // The builder is a var because the stop-button branch below swaps in a reconfigured
        // builder.
        var builder = Alert.builder()
            .requestId(AlertDialogConstants.ALERT_ID_REALITY_CHECK)
            .message(configuration.message)
            .listenUrlClicks(true)
            .extras(extras)
            .positiveButtonId(AlertDialogConstants.BUTTON_POSITIVE_ID)
            .positiveButton(I18N.get("LOBBY_REALITY_CHECK_BUTTON_CONTINUE"))

        // Stop and continue together give continue as positive and stop as negative. Stop alone
        // replaces the positive id and label. With no stop button, only continue stays.
        if (configuration.hasStopButton()) {
            // Without a continue button the stop action takes the positive button slot
            builder = if (configuration.hasContinueButton()) {
                builder.negativeButtonId(AlertDialogConstants.BUTTON_NEGATIVE_ID)
                    .negativeButton(I18N.get("LOBBY_REALITY_CHECK_BUTTON_STOP"))
            } else {
                builder.positiveButtonId(AlertDialogConstants.BUTTON_NEGATIVE_ID)
                    .positiveButton(I18N.get("LOBBY_REALITY_CHECK_BUTTON_STOP"))
            }
        }

        showAlert(activity, REALITY_CHECK_DIALOG_TAG, builder)
    }

    override fun hideDialog(activity: FragmentActivity) {
        hideAlert(activity, REALITY_CHECK_DIALOG_TAG)
    }

    fun showAlert(activity: FragmentActivity, tag: String, alertBuilder: Alert.Builder) {
        alertBuilder.show(activity.supportFragmentManager, tag)
    }

    fun hideAlert(activity: FragmentActivity, tag: String) {
        // The nullable cast gives null when no fragment has the tag. A fragment with this tag that
        // is not a DialogFragment would throw ClassCastException.
        val alert = activity.supportFragmentManager.findFragmentByTag(tag) as DialogFragment?
        if (alert != null) {
            // Allowing state loss lets hiding go ahead even after the activity has saved its
            // state.
            alert.dismissAllowingStateLoss()
        }
    }
}
