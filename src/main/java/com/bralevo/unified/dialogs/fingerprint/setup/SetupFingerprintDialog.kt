/*
 * Asks the user whether to turn on fingerprint login. The companion builds an arguments bundle
 * with request id 14, a title, a message, an image-bearing positive button, a negative button and
 * a neutral button. onButtonClick maps the pressed button to Accepted, Denied or NotNow and hands
 * that result to the listener.
 */
package com.bralevo.unified.dialogs.fingerprint.setup

import android.os.Bundle
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.commons.analytics.Events
import com.bralevo.unified.dialogs.fingerprint.FingerprintDialog
import com.bralevo.unified.login.fingerprint.Accepted
import com.bralevo.unified.login.fingerprint.Denied
import com.bralevo.unified.login.fingerprint.NotNow

class SetupFingerprintDialog : FingerprintDialog() {
    companion object {
        fun newInstance(): SetupFingerprintDialog {
            val bundle = createArguments()
            return SetupFingerprintDialog().apply {
                arguments = bundle
            }
        }

        /**
         * Uses the same request id 14 as FingerprintEnabledDialog, so the id alone does not tell
         * the two dialogs apart.
         */
        fun createArguments(): Bundle = FingerprintDialog.Builder()
            .requestId(14)
            .setTitle(I18N.get("LOBBY_FINGERPRINT_SETUP_DIALOG_TITLE"))
            .setMessage(I18N.get("LOBBY_FINGERPRINT_SETUP_DIALOG_MESSAGE"))
            .setPositiveButtonWithImage(I18N.get("LOBBY_FINGERPRINT_SETUP_DIALOG_POSITIVE_BUTTON"))
            .setNegativeButton(I18N.get("LOBBY_FINGERPRINT_SETUP_DIALOG_NEGATIVE_BUTTON"))
            .setNeutralButton(I18N.get("LOBBY_FINGERPRINT_SETUP_DIALOG_NEUTRAL_BUTTON"))
            .bundle
    }

    override fun onButtonClick(requestId: Int, buttonType: Int) {
        callListener {
            // 0 = positive, 1 = negative, 2 = neutral button
            when (buttonType) {
                // Only acceptance also sends the touch_id_approved analytics event, tagged with a
                // fixed screen name.
                0 -> {
                    onOfferFingerprintResult(Accepted)
                    // The qualified this reaches the dialog's analytics from inside the listener
                    // lambda.
                    this@SetupFingerprintDialog.analytics.sendEvent(Events.just("touch_id_approved").apply {
                        this.addField("screenName", "Home Screen")
                    })
                }
                1 -> onOfferFingerprintResult(Denied)
                // Any other buttonType matches no branch, so no result is reported.
                2 -> onOfferFingerprintResult(NotNow)
            }
        }
    }
}
