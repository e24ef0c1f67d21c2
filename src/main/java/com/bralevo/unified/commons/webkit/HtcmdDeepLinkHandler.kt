/*
 * Turns an Htcmd into a deep-link Uri and passes it to the Navigator with no Bundle and an empty
 * log callback; when Htcmd.toDeepLink returns null, nothing happens.
 */
package com.bralevo.unified.commons.webkit

import android.net.Uri
import android.os.Bundle

class HtcmdDeepLinkHandler(val navigator: Navigator): HtcmdCommandHandler {

    interface Navigator {
        fun goTo(
            uri: Uri,
            arguments: Bundle? = null,
            isExternalDeepLinkSource: Boolean,
            logCallback: () -> Unit
        )
    }

    override fun onCommand(command: Htcmd) {
        Htcmd.toDeepLink(command)?.run {
            navigator.goTo(this, isExternalDeepLinkSource = false, logCallback = {})
        }
    }

}
