package com.bralevo.middle

import com.bralevo.middle.model.config.InstallerConfig
import com.bralevo.unified.utils.corouatines.complete
import kotlin.coroutines.suspendCoroutine

// Suspends until the installer config has been read from external storage or broadcast.
internal suspend fun MiddleLayer.initializeInstaller() {
    suspendCoroutine<Unit> { continuation ->
        if (repository.installerConfig == null) {
            // Storage is read only when no installer config is held yet; otherwise the existing
            // installers are broadcast instead.
            InstallerConfig.tryToInitFromExternalStorage(context, repository)
            continuation.complete()
        } else {
            InstallerConfig.broadcastInstallers(context)
            continuation.complete()
        }
    }
}
