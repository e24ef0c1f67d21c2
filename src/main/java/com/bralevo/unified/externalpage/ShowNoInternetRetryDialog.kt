/*
 * Function object that shows the view's retry dialog with the localized no-internet message in OK
 * mode.
 */
package com.bralevo.unified.externalpage

import com.bralevo.unified.commons.localization.I18N

class ShowNoInternetRetryDialog(private val view: ExternalPageContract.View) : () -> Unit {
    override fun invoke() {
        view.showRetryDialog(I18N.get("LOBBY_NO_INTERNET_MESSAGE"), ExternalPageContract.OkMode)
    }
}
