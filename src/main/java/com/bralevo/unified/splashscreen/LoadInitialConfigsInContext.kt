/*
 * Reads the optional LOAD_PHP, ENV_PATH and CONTENT_PATH extras and passes them, with the
 * maintenance flag and intent, to the middle layer's initial config load.
 */
package com.bralevo.unified.splashscreen

internal suspend fun SplashScreenPresenter.loadInitialConfigsInContext(
        checkMaintenancePage: Boolean
) {
    // Each value is null when the intent has no extras or lacks that key.
    val loadPhp = this.intent.extras?.getString("LOAD_PHP")
    val envPath = this.intent.extras?.getString("ENV_PATH")
    val contentPath = this.intent.extras?.getString("CONTENT_PATH")
    this.middleLayer.loadInitialConfigs(
            checkMaintenancePage,
            loadPhp,
            envPath,
            contentPath,
            this.intent
    )
}
