/*
 * Builds the one-button dialog shown after fingerprint setup. Its companion packs request id 14, a
 * logo, a message chosen by whether setup succeeded, and a continue button into the arguments
 * bundle.
 */
package com.bralevo.unified.dialogs.fingerprint.setup

import android.os.Bundle
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.dialogs.fingerprint.FingerprintDialog

class FingerprintEnabledDialog : FingerprintDialog() {
    companion object {
        fun newInstance(isEnabled: Boolean): FingerprintEnabledDialog {
            val bundle = createArguments(isEnabled)
            return FingerprintEnabledDialog().apply {
                arguments = bundle
            }
        }

        fun createArguments(isEnabled: Boolean): Bundle = FingerprintDialog.Builder()
            .requestId(14)
            .setLogo(true)
            .setMessage(
                I18N.get(if (isEnabled) "LOBBY_FINGERPRINT_ENABLED_DIALOG_MESSAGE" else "LOBBY_FINGERPRINT_FAILURE_SETUP_DIALOG_MESSAGE")
            )
            .setPositiveButton(I18N.get("LOBBY_POPUP_CONTINUE"))
            .bundle
    }

    /**
     * Ignores both requestId and buttonType, so every button press ends in
     * onSetupDialogContinueClick on the listener.
     */
    override fun onButtonClick(requestId: Int, buttonType: Int) {
        callListener { onSetupDialogContinueClick() }
    }
}
