package com.bralevo.middle.sdk

import com.bralevo.middle.model.config.LicenseeSdkConfig
import com.bralevo.middle.model.sdk.SdkInfo

/**
 * The device print (Iovation) of the licensee's SDK config: whether the registration and the PAS
 * login send a device blackbox.
 */
class DevicePrint {

    /** The Iovation entry of the SDK config; null when the licensee has none. */
    var sdkInfo: SdkInfo? = null
        private set

    var isRegistrationEnabled: Boolean = false
        private set

    var isPasEnabled: Boolean = false
        private set

    fun init(config: LicenseeSdkConfig, isRegistrationEnabled: Boolean, isPasEnabled: Boolean) {
        sdkInfo = config.values.firstOrNull { IOVATION_SDK.equals(it.name, true) }
        this.isRegistrationEnabled = sdkInfo != null && isRegistrationEnabled
        this.isPasEnabled = sdkInfo != null && isPasEnabled
    }

    companion object {
        const val IOVATION_SDK = "iovation"
    }
}
