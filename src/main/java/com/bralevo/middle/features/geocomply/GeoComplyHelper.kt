package com.bralevo.middle.features.geocomply

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.bralevo.middle.Lobby
import com.bralevo.middle.data.Repository
import com.bralevo.middle.location.LocationService
import com.bralevo.middle.userservice.UserService
import com.bralevo.middle.userservice.pas.messages.GeocomplyResponseMessage
import com.bralevo.unified.commons.dialogs.CommonDialogs
import com.bralevo.unified.commons.model.geocomply.GeoComplyConfig
import com.bralevo.unified.dialogs.geocomply.GeoComplyDialog
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.corouatines.cancelSafely
import com.bralevo.unified.utils.corouatines.complete
import com.bralevo.unified.utils.corouatines.flowTimer
import com.bralevo.unified.utils.corouatines.getNewUiScope
import com.bralevo.unified.utils.corouatines.onSuccess
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * Geolocation compliance of a logged-in player: asks PAS whether a location check is due, runs it
 * through the GeoComply client (see [CheckRequest]) and schedules the next one. Enabled while a
 * player is logged in and the regulation config turns it on.
 */
class GeoComplyHelper(
    val context: Context,
    val userService: UserService,
    val locationHelper: LocationService,
    private val repository: Repository,
    private val lobby: Lobby
) {
    val commonDialogs: CommonDialogs
        get() = lobby.commonDialogs

    val geoComplyConfig: GeoComplyConfig
        get() = repository.regulationConfig.geoComplyConfig

    /** Scheduled checks; cancelled when the player logs out. */
    val uiScope: CoroutineScope = getNewUiScope()

    private val defaultScope = CoroutineScope(Dispatchers.Default + SupervisorJob())

    /** The wait for the progress dialog to be interrupted. */
    var continuation: Continuation<Unit>? = null

    /** The running check's wait; the client's callbacks answer it only while it is active. */
    var geoComplyContinuation: Continuation<Unit>? = null

    /** The geolocation dialog's wait: true when the check passed, false when the player cancelled. */
    private var dialogContinuation: Continuation<Boolean>? = null

    var nextGeolocationCheckTime: Long = 0L

    var isEnabled: Boolean = false

    var retryCount: Int = 0

    /** A failure of a silent check while a game screen was open, shown when the lobby is back. */
    var errorMessage: String? = null

    /** The resumed activity the dialogs are shown in; null while the app is in the background. */
    var lastActivity: FragmentActivity? = null

    private var scheduleJob: Job? = null

    /** Read right at the login event, before the login state may have reached [onEnabledChanged]. */
    val isGeoComplyOnLoginEnabled: Boolean
        get() = isGeoComplyEnabledInConfigs() && geoComplyConfig.isCheckOnLogin

    init {
        (context.applicationContext as? Application)?.registerActivityLifecycleCallbacks(ActivityTracker())
        LoggedInMapFlow(userService.userStateFlow)
            .map { it == true }
            .distinctUntilChanged()
            .onEach { onEnabledChanged(it) }
            .catch { ignoreFlowFailure(it) }
            .launchIn(uiScopeOfHelper())
        userService.ipChangedFlow
            .onEach { ipChangedCheck() }
            .onCompletion { IpChangedCompletionHandler()(this, it) }
            .catch { IpChangedErrorHandler(Logger)(this, it) }
            .launchIn(defaultScope)
        userService.aclRulesFailed
            .onEach { AclRulesFailedHandler(this)(it) }
            .onCompletion { AclRulesFailedCompletionHandler()(this, it) }
            .catch { AclRulesFailedErrorHandler(Logger)(this, it) }
            .launchIn(defaultScope)
    }

    // Login state changes are handled on the main thread, outside uiScope (which a logout cancels).
    private fun uiScopeOfHelper() = CoroutineScope(Dispatchers.Main + SupervisorJob())

    fun isGeoComplyEnabledInConfigs(): Boolean = geoComplyConfig.isEnabled

    /** Runs a location check and returns once it passed; throws when it failed. */
    suspend fun check() {
        checkCompletableCoroutine(false)
    }

    internal suspend fun runGeolocationCheck(continuation: Continuation<Unit>, showDialogOnGeocomplyRequested: Boolean) {
        LaunchCatchingCheck(this, continuation, showDialogOnGeocomplyRequested, continuation).execute()
    }

    /** A check without the dialog, when one is due; its failures are shown to the player. */
    suspend fun checkSilent() {
        checkSilentExecute(activity = lastActivity)
    }

    internal suspend fun checkSilentRequest() {
        if (isEnabled && System.currentTimeMillis() >= nextGeolocationCheckTime) {
            CheckSilent(this).execute()
        }
    }

    /** The next check runs when PAS said it is due, while the app is in the foreground. */
    fun startSchedule() {
        scheduleJob.cancelSafely()
        val delayMillis = (nextGeolocationCheckTime - System.currentTimeMillis()).coerceAtLeast(0L)
        scheduleJob = flowTimer(delayMillis)
            .onEach { ScheduleTickHandler(this)(it) }
            .onCompletion { ScheduleCompletionHandler()(this, it) }
            .catch { ScheduleErrorHandler(Logger)(this, it) }
            .launchIn(uiScope)
    }

    /** A changed IP address makes the last location stale: a new check runs at once. */
    suspend fun ipChangedCheck() {
        if (isEnabled) {
            nextGeolocationCheckTime = 0L
            checkSilent()
        }
    }

    /** The sports page's ACL rules failed on the geolocation: the player's location is checked again. */
    suspend fun checkIfUserInLimitedCountryOrInPoweredBy() {
        ipChangedCheck()
    }

    /**
     * Shows the geolocation dialog when a check is due and waits for it: returns when the check
     * passed, throws a [GeoComplyException] when the player closed the dialog without passing.
     */
    suspend fun showDialogIfNeeded(fragmentManager: FragmentManager) {
        val due = isGeoComplyEnabledInConfigs() && userService.userState.isLoggedIn &&
            System.currentTimeMillis() >= nextGeolocationCheckTime
        if (!due) return
        val passed = withContext(Dispatchers.Main) {
            suspendCancellableCoroutine<Boolean> {
                dialogContinuation = it
                GeoComplyDialog.show(fragmentManager, this@GeoComplyHelper)
            }
        }
        if (!passed) throw GeoComplyException(emptyList())
    }

    fun setDialogResult(result: Boolean) {
        val waiting = dialogContinuation
        dialogContinuation = null
        waiting?.onSuccess(result)
    }

    suspend fun showLocationProgressDialog(message: String, activity: FragmentActivity?) {
        showLocationProgressDialogInActivity(activity, message)
    }

    suspend fun showLocationProgressDialog(errors: List<GeocomplyResponseMessage.UserError>, manager: FragmentManager) {
        showLocationProgressDialog(transformErrorListToMessage(errors), manager)
    }

    suspend fun showLocationProgressDialog(
        message: String = errorMessage.orEmpty(),
        fragmentManager: FragmentManager? = lastActivity?.supportFragmentManager
    ) {
        fragmentManager ?: return
        withContext(Dispatchers.Main) { commonDialogs.showLocationProgressDialog(message, fragmentManager) }
    }

    fun interruptProgressDialog() {
        commonDialogs.interruptProgressDialog()
        continuation?.complete()
        continuation = null
    }

    private inner class ActivityTracker : Application.ActivityLifecycleCallbacks {
        override fun onActivityResumed(activity: Activity) {
            val fragmentActivity = activity as? FragmentActivity ?: return
            lastActivity = fragmentActivity
            // A failure kept while a game screen was open is shown once the player is back.
            if (errorMessage != null && activity !is com.bralevo.unified.multiple.MultipleGamesActivity) {
                defaultScope.launch {
                    Logger.runInContextLoggingErrors(this@GeoComplyHelper, Dispatchers.Main + Job())
                    errorMessage = null
                }
            }
        }

        override fun onActivityPaused(activity: Activity) {
            if (lastActivity === activity) lastActivity = null
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }

    companion object {
        /** The server's user errors, one message a line. */
        fun transformErrorListToMessage(errors: List<GeocomplyResponseMessage.UserError>): String =
            errors.joinToString("\n") { it.message }
    }
}
