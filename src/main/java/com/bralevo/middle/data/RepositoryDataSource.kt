package com.bralevo.middle.data

import com.bralevo.middle.model.config.LicenseeSdkConfig

/**
 * Where the SDK config is kept between launches.
 */
interface RepositoryDataSource {
    var sdkConfig: LicenseeSdkConfig?

    fun requireLicenseeSdkConfig(): LicenseeSdkConfig
}
