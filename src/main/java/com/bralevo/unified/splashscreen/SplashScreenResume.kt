package com.bralevo.unified.splashscreen

import com.bralevo.middle.initializeInstaller
import com.bralevo.middle.permissions.PermissionManager
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// Any failure, including one from the result handling, is swallowed
internal suspend inline fun SplashScreenPresenter.resumeWithPermissions(context: CoroutineContext, permissionManager: PermissionManager) =
    runCatching {
        val granted = withContext(context) {
            permissionManager.requestDeniedPermissions()
        }
        if (granted) {
            startPlaySplashVideo()

            if (middleLayer.settings.isFirstLaunch()) {
                // launch installing in parallel with showing/hiding the splash screen
                uiScope.launch {
                    // make sure this task is not cancelled with its parent
                    runCatching {
                        withContext(Dispatchers.IO + Job()) {
                            middleLayer.initializeInstaller()
                        }
                        // Runs back on uiScope only after the installer finishes; an installer
                        // failure skips it and is swallowed.
                        updateLogo()
                    }
                }
            }

            // Starts without waiting for the installer launched above.
            loadInitialConfigs(checkMaintenancePage)
        } else {
            // Denied permissions stop startup here: no video and no config loading.
            view.showPermissionsDenied(permissionManager.deniedPermissionGroupNameList)
        }
    }
