/*
 * Initialises device print from the SDK config and the licensee's iovation flags, and throws if
 * sdkConfig is null.
 */
package com.bralevo.middle

fun MiddleLayer.initDevicePrint() {
    val config = repository.sdkConfig!!
    devicePrint.init(
        config,
        repository.licenseeSettings.iovation.isRegistrationEnabled,
        repository.licenseeSettings.iovation.isPasEnabled
    )
}
