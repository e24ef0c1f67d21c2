/*
 * Runs Play in-app updates for an activity. onStart queries update info and then does one of three
 * things: it offers a restart for a downloaded update, resumes a running one as immediate, or
 * starts a new flexible or immediate flow chosen by the force-update flag. onActivityResult
 * matches the outcome by request code, tracks cancels and failures, and exits the process when an
 * immediate update is cancelled. Flexible updates keep one install-state listener in a field; it
 * is replaced on each start and removed by onStop. A no-op stub implements the same interface.
 */
package com.bralevo.unified

import android.app.Activity
import android.content.IntentSender
import com.google.android.gms.tasks.Task
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.ActivityResult
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.bralevo.unified.commons.analytics.Events
import com.bralevo.unified.commons.analytics.SimpleTracker
import kotlin.system.exitProcess

class UpdateManagerImpl(
    private val activity: Activity,
    private val updateHolder: UpdateHolder,
    private val simpleTracker: SimpleTracker,
    private val isForceUpdateInPriority: Boolean,
    private val appUpdateManager: AppUpdateManager = AppUpdateManagerFactory.create(activity)
) : UpdateManager {

    /**
     * Holds the listener registered by startFlexibleUpdate, so that onStop can unregister it; the
     * field is never reset to null.
     */
    private var listener: InstallStateUpdatedListener? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int) {
        // Only results carrying one of this class's two request codes are handled; all others are
        // ignored.
        val isImmediateUpdate = requestCode == REQUEST_IMMEDIATE_UPDATE_CODE
        if (requestCode == REQUEST_FLEXIBLE_UPDATE_CODE
            || isImmediateUpdate
        ) {
            // Other result codes, such as success, fall through with no action.
            when (resultCode) {
                Activity.RESULT_CANCELED -> {
                    simpleTracker.sendEvent(Events.just("in_app_update_canceled"))
                    if (isImmediateUpdate) {
                        //force close on cancel immediate update
                        exitProcess(0)
                    }
                }
                ActivityResult.RESULT_IN_APP_UPDATE_FAILED -> {
                    simpleTracker.sendEvent(Events.just("in_app_update_failed"))
                }
            }
        }
    }

    override fun onStart() {
        // The info arrives asynchronously, and only a success listener is attached, so a failed
        // query leads to nothing here.
        val appUpdateInfoTask: Task<AppUpdateInfo> = appUpdateManager.appUpdateInfo
        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
            when {
                // A finished download is checked before availability, so the user is asked to
                // restart before any new flow starts.
                appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED -> {
                    popupSnackbarForCompleteUpdate()
                }
                appUpdateInfo.updateAvailability()
                        == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS -> {
                    // If an in-app update is already running, resume the update.
                    try {
                        // It is resumed with the immediate request code, so cancelling it leads to
                        // the process exit in onActivityResult.
                        appUpdateManager.startUpdateFlowForResult(
                            appUpdateInfo,
                            AppUpdateType.IMMEDIATE,
                            activity,
                            REQUEST_IMMEDIATE_UPDATE_CODE
                        )
                    } catch (e: IntentSender.SendIntentException) {
                        e.printStackTrace()
                    }
                }
                appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE -> {
                    simpleTracker.sendEvent(Events.just("in_app_update_available"))
                    try {
                        val isFlexibleUpdateAllowed =
                            appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)
                        val isImmediateUpdateAllowed =
                            appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)
                        // When both types are allowed, the flag decides: false gives FLEXIBLE and
                        // true gives IMMEDIATE. When only one type is allowed, that type is used
                        // whatever the flag says; for example, flag true with only FLEXIBLE
                        // allowed gives FLEXIBLE. When neither is allowed, the callback returns
                        // after the available event has been sent, with no flow started.
                        val updateType: Int = when {
                            isFlexibleUpdateAllowed && !isForceUpdateInPriority
                            -> AppUpdateType.FLEXIBLE
                            isImmediateUpdateAllowed && isForceUpdateInPriority
                            -> AppUpdateType.IMMEDIATE
                            isFlexibleUpdateAllowed -> AppUpdateType.FLEXIBLE
                            isImmediateUpdateAllowed -> AppUpdateType.IMMEDIATE
                            else -> {
                                return@addOnSuccessListener
                            }
                        }
                        appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)
                        appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)
                        val isFlexibleUpdate = updateType == AppUpdateType.FLEXIBLE
                        // The request code encodes the chosen type, which lets onActivityResult
                        // tell an immediate cancel, which exits, from a flexible one.
                        val requestCode = if (isFlexibleUpdate) {
                            REQUEST_FLEXIBLE_UPDATE_CODE
                        } else {
                            REQUEST_IMMEDIATE_UPDATE_CODE
                        }
                        appUpdateManager.startUpdateFlowForResult(
                            appUpdateInfo,
                            updateType,
                            activity,
                            requestCode
                        )
                        // The start event is sent only if startUpdateFlowForResult does not throw;
                        // a SendIntentException skips both this event and listener registration.
                        simpleTracker.sendEvent(
                            Events.just(
                                if (isFlexibleUpdate) {
                                    "in_app_update_flexible_start"
                                } else {
                                    "in_app_update_immediate_start"
                                }
                            )
                        )
                        if (isFlexibleUpdate) {
                            // Flexible downloads are tracked through a listener; immediate flows
                            // register none here.
                            startFlexibleUpdate(appUpdateInfo)
                        }
                    } catch (e: IntentSender.SendIntentException) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    override fun onStop() {
        // Does nothing if no listener was ever set; otherwise it unregisters the stored listener,
        // even one already removed.
        listener?.run {
            appUpdateManager.unregisterListener(this)
        }
    }

    private fun popupSnackbarForCompleteUpdate() {
        simpleTracker.sendEvent(Events.just("in_app_update_completed"))
        // Without a root view no snackbar appears, though the completed event has already been
        // sent; every call sends that event again.
        updateHolder.rootView?.run {
            Snackbar.make(this, "An update has just been downloaded.", Snackbar.LENGTH_INDEFINITE)
                .apply {
                    // The indefinite snackbar stays until dismissed; RESTART asks Play to complete
                    // installing the downloaded update.
                    setAction("RESTART") { appUpdateManager.completeUpdate() }
                }
        }?.show()
    }

    private fun startFlexibleUpdate(appUpdateInfo: AppUpdateInfo) {
        //make sure that multiple listeners are not registered
        onStop()
        // Branches are tried in order. The resume branch reads the captured appUpdateInfo from
        // when the flow started, not the incoming state.
        listener = InstallStateUpdatedListener { state ->
            if (state.installStatus() == InstallStatus.DOWNLOADING) {
                val bytesDownloaded = state.bytesDownloaded()
                val totalBytesToDownload = state.totalBytesToDownload()
            } else if (state.installStatus() == InstallStatus.DOWNLOADED) {
                // After the update is downloaded, show a notification
                // and request user confirmation to restart the app.
                popupSnackbarForCompleteUpdate()
            } else if (appUpdateInfo.updateAvailability()
                == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS
            ) {
                // If an in-app update is already running, resume the update.
                appUpdateManager.startUpdateFlowForResult(
                    appUpdateInfo,
                    AppUpdateType.IMMEDIATE,
                    activity,
                    REQUEST_IMMEDIATE_UPDATE_CODE
                )
            } else if (state.installStatus() == InstallStatus.INSTALLED) {
                // Once installed, the listener unregisters itself through onStop.
                onStop()
            }
        }
        appUpdateManager.registerListener(listener!!)
    }

    companion object {

        const val TAG = "UPDATES"

        const val REQUEST_FLEXIBLE_UPDATE_CODE = 5674599

        const val REQUEST_IMMEDIATE_UPDATE_CODE = 5674610

        /**
         * A no-op UpdateManager for callers that need an instance but should run no update checks.
         */
        val STUB_OBJECT: UpdateManager = object : UpdateManager {

            override fun onActivityResult(requestCode: Int, resultCode: Int) =
                Unit

            override fun onStart() =
                Unit

            override fun onStop() =
                Unit
        }
    }

}
