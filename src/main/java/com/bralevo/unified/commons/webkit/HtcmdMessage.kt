/*
 * Holds message fields plus two derived values, isStayOnPage (true only when stayOnPage equals 1)
 * and fingerprintPolicy.
 */
package com.bralevo.unified.commons.webkit

import com.bralevo.unified.commons.fingerprint.FingerprintPolicy

class HtcmdMessage {
    private var stayOnPage: Int = 0
    var username = ""
    var password = ""
    var classId = 0
    var customerID: String? = null
    private var allowedMethods: String? = null

    val isStayOnPage: Boolean
        get() = stayOnPage == STAY_ON_PAGE

    /**
     * Splits allowedMethods on commas and returns ALLOWED if any part is exactly Fingerprint:
     * "Touch,Fingerprint" gives ALLOWED, "Touch, Fingerprint" gives FORBIDDEN because of the
     * leading space, and null gives EMPTY.
     */
    val fingerprintPolicy: FingerprintPolicy
        get() {
            val allowedMethodsString = allowedMethods ?: return FingerprintPolicy.EMPTY
            val allowedMethodsParts = allowedMethodsString.split(",".toRegex()).toTypedArray()
            for (part in allowedMethodsParts) {
                if (part == FINGERPRINT_METHOD) {
                    return FingerprintPolicy.ALLOWED
                }
            }
            return FingerprintPolicy.FORBIDDEN
        }

    companion object {
        const val STAY_ON_PAGE = 1
        const val CLOSE_PAGE_COMMAND = 666
        const val LOGIN_COMMAND = 6
        const val FINISH_LOADING_COMMAND = 3
        const val FINGERPRINT_METHOD = "Fingerprint"
    }
}
