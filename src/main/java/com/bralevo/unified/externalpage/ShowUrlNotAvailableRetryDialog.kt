/*
 * Function object that shows the view's retry dialog with the localized URL-not-available message
 * in close mode, not the OK mode used for no internet.
 */
package com.bralevo.unified.externalpage

import com.bralevo.unified.commons.localization.I18N

class ShowUrlNotAvailableRetryDialog(private val view: ExternalPageContract.View) : () -> Unit {
    override fun invoke() {
        view.showRetryDialog(I18N.get("LOBBY_URL_NOT_AVAILABLE_MESSAGE"), ExternalPageContract.CloseMode)
    }
}
