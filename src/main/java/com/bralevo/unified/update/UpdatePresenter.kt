/*
 * Runs an update screen's logic: on resume it either shows a forced or optional update prompt, or
 * resumes an update already in progress. A download is sent either to a Google Play page or to the
 * middle layer's update flow, whose events drive the view's progress, prompt and error display.
 * The isForce flag decides whether back navigation works, whether analytics are sent and which
 * prompt is shown. The updateJob field holds the one active flow collection.
 */
package com.bralevo.unified.update

import android.util.Log
import androidx.lifecycle.LifecycleCoroutineScope
import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.update.UpdateEvent
import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.commons.analytics.Events
import com.bralevo.unified.utils.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

class UpdatePresenter(
    private val middleLayer: MiddleLayer,
    private val view: UpdateContract.View,
    private val navigator: UpdateContract.Navigator,
    private val updateGoogleUrlFromJson: String?,
    private val isForce: Boolean,
    private val isGooglePlay: Boolean,
    private val uiScope: LifecycleCoroutineScope
) : UpdateContract.Presenter {

    /**
     * Stays null on the Google Play path; only the non-Play branch of onDownloadClicked sets it.
     */
    private var updateJob: Job? = null

    override fun onPause() {
    }

    override fun onResume() {
        view.showUpdateDownloadProgress()
        // When an update is already active, onDownloadClicked runs again, so an optional update
        // also sends its download analytics event again.
        if (middleLayer.updateManager.isUpdateActive()) {
            onDownloadClicked()
        } else {
            if (isForce) {
                view.showForceUpdate()
            } else {
                view.showOptionalUpdate()
            }
        }
    }

    override fun onBackPressed() {
        // A forced update ignores back, so the user cannot leave the screen this way.
        if (!isForce) {
            navigator.navigateBack()
        }
    }

    override fun onContinueClicked() {
        // Navigation happens whatever isForce is; only the analytics event depends on it.
        navigator.navigateBack()
        if (!isForce) {
            middleLayer.analytics.sendEvent(
                Events.just("not_force_app_update").withPlaceholder(
                "{update_button_click}", "LOBBY_UPDATE_OPTIONAL_UPDATE_CONTINUE"))
        }
    }

    override fun onDownloadClicked() {
        if (!isForce) {
            middleLayer.analytics.sendEvent(
                Events.just("not_force_app_update").withPlaceholder(
                "{update_button_click}", "LOBBY_UPDATE_OPTIONAL_UPDATE_DOWNLOAD"))
        }

        if (isGooglePlay) {
            val updateUrl = updateGoogleUrlFromJson
            // The configured URL is used only if it is non-null and recognised as a Google Play
            // link; otherwise the app's own Play page opens.
            if (updateUrl != null && AndroidUtils.isGooglePlayLink(updateUrl)) {
                navigator.navigateToGooglePlayExternalPage(updateGoogleUrlFromJson)
            } else {
                navigator.navigateToGooglePlayAppPage()
            }
        } else {
            view.showUpdateDownloadProgress()
            val updateFlow = middleLayer.updateManager.update()
            // flowOn(Dispatchers.IO) moves only the upstream update() work off this thread. onEach
            // and catch run in uiScope, so view calls use its dispatcher, and collection is
            // cancelled with that lifecycle. A resume or a click during the update replaces the
            // previous collection.
            updateJob?.cancel()
            updateJob = updateFlow.flowOn(Dispatchers.IO)
                .onEach { updateEvent: UpdateEvent ->
                    when (updateEvent.type) {
                        0 -> { }
                        1 -> view.setUpdateDownloadProgress(
                            0
                        )
                        2 -> view.setUpdateDownloadProgress(
                            updateEvent.intData
                        )
                        3 -> when (updateEvent.intData) {
                            1 -> view.showForceUpdate()
                            else -> view.showOptionalUpdate()
                        }
                        else -> {
                            Logger.isLoggableLevel(Log.ERROR)
                        }
                    }
                }
                .onCompletion { }
                .catch {
                    // Catches failures from the update flow and from onEach, then shows an error,
                    // and collection stops.
                    view.showError()
                }.launchIn(uiScope)
        }
    }

    companion object {
        const val LOG_TAG = "UpdatePresenter"
    }
}
