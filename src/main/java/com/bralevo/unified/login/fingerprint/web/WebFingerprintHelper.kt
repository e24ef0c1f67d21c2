package com.bralevo.unified.login.fingerprint.web

import com.bralevo.unified.commons.webkit.Htcmd
import com.bralevo.unified.dialogs.fingerprint.login.web.WebFingerprintLoginDialog
import com.bralevo.unified.login.fingerprint.FingerprintHelper

/**
 * Fingerprint login of the web login page: the page's biometric commands and the answers of the
 * web fingerprint dialog.
 */
interface WebFingerprintHelper : FingerprintHelper, WebFingerprintLoginDialog.Listener {

    fun onAuthenticationCommand(htcmd: Htcmd)

    /** Called with the login page's url before it is loaded. */
    suspend fun onWebLoginLoadUrl(loginUrl: String)
}
