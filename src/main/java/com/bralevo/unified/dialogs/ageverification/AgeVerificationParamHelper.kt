/*
 * Keeps a process-wide flag, and each read of params builds a new Bundle holding "1" under
 * IS_AFTER_REGISTRATION_PARAM while the flag is true, or returns null otherwise.
 */
package com.bralevo.unified.dialogs.ageverification

import android.os.Bundle
import com.bralevo.unified.commons.ext.put

object AgeVerificationParamHelper {
    const val IS_AFTER_REGISTRATION_PARAM = "isAfterRegistration"

    var isAfterRegistration = false

    val params: Bundle?
        get() {
            var bundle: Bundle? = null

            if (isAfterRegistration) {
                bundle = Bundle().also {
                    it.put(IS_AFTER_REGISTRATION_PARAM, "1")
                }
            }
            return bundle
        }
}
