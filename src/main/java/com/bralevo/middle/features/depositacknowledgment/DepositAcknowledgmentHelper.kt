/*
 * Shows a deposit acknowledgment dialog when the player's deposit threshold tag is set to
 * "required", then confirms it by writing two player tags back to the server. The dialog can be
 * triggered in two ways: check() reads the cached tags on each switch to logged in, and a live
 * tag-change notification carrying the same name and value also triggers it. showMessage() needs
 * an activity that was registered in onResume and not yet cleared by onPause. After the dialog
 * call returns, makeOkRequest sends the tags and stores the launched job so that logging out can
 * cancel it.
 */
package com.bralevo.middle.features.depositacknowledgment

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.bralevo.core.client.ums.info.PlayerTagData
import com.bralevo.core.client.ums.messages.SetPlayerTagsErrorResponse
import com.bralevo.core.client.ums.messages.SetPlayerTagsRequest
import com.bralevo.core.client.ums.messages.SetPlayerTagsResponse
import com.bralevo.middle.data.Repository
import com.bralevo.middle.network.Network
import com.bralevo.middle.ums.UmsService
import com.bralevo.middle.userservice.UserService
import com.bralevo.ums.common.types.authentication.notification.pojo.NotificationPlayerTagChangeInfo
import com.bralevo.unified.commons.dialogs.CommonDialogs
import com.bralevo.unified.utils.corouatines.cancelSafely
import com.bralevo.unified.utils.corouatines.ioScopeNonCancelable
import com.bralevo.unified.utils.corouatines.uiScopeNonCancelable
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

class DepositAcknowledgmentHelper(
    val repository: Repository,
    val umsService: UmsService,
    userService: UserService,
    private val network: Network,
    val commonDialogs: CommonDialogs
) {

    var job: Job? = null
    private var lastActivity: FragmentActivity? = null

    init {
        // distinctUntilChanged makes check run once per switch to logged in, not on every user
        // state emission; a switch to logged out cancels any pending tag request.
        userService.userStateFlow
            .map { it.isLoggedIn }
            .distinctUntilChanged()
            .flowOn(Dispatchers.IO)
            .onEach { isLoggedIn ->
                if (isLoggedIn) {
                    check()
                } else {
                    job.cancelSafely()
                }
            }
            .onCompletion { }
            .catch { }
            .launchIn(ioScopeNonCancelable)

        // Any other tag change, or the threshold tag set to a different value, is ignored.
        userService.playerTagsChangeFlow
            .onEach { info: NotificationPlayerTagChangeInfo ->

                if (info.tag == DEPOSIT_THRESHOLD_CONFIRMATION_NAME &&
                    info.value == REQUIRED_VALUE
                ) {
                    showMessage()
                }
            }
            .onCompletion { }
            .catch { }
            .launchIn(uiScopeNonCancelable)
    }

    fun check() {
        // A missing tag container or tag list counts as no tag, so nothing is shown.
        val hasPlayerTag = repository.userInfo.playerTags
            ?.tags
            ?.filter {
                it.name == DEPOSIT_THRESHOLD_CONFIRMATION_NAME && it.value == REQUIRED_VALUE
            }
            ?.isNotEmpty() ?: false

        if (hasPlayerTag) {
            showMessage()
        }
    }

    /**
     * The getter rebuilds the list on every read, so the annual date is the server time when the
     * request is built.
     */
    private val confirmationTags: List<PlayerTagData>
        get() = listOf(
            getPlayerTagData(
                DEPOSIT_THRESHOLD_CONFIRMATION_NAME,
                TEXT_TYPE,
                CONFIRMED_VALUE
            ),
            getPlayerTagData(
                ANNUAL_CONFIRMATION_NAME,
                DATE_TYPE,
                formattedServerTime
            )
        )

    private val formattedServerTime: String
        get() {
            val serverTimeOffset = umsService.serverTimeOffsetValue
            val serverCurrentDate =
                Date(Date().time - serverTimeOffset.offsetFromCurrentTimezone)
            // A new formatter is made on each read; it uses the default locale and time zone.
            val sdf = SimpleDateFormat(DATE_FORMAT)

            return sdf.format(serverCurrentDate)
        }

    private fun getPlayerTagData(name: String, type: String, value: String): PlayerTagData {
        return PlayerTagData().apply {
            this.name = name
            this.type = type
            this.value = value
        }
    }

    private fun makeOkRequest() {
        job = ioScopeNonCancelable.launch {
            try {
                withContext(Dispatchers.IO + Job()) {
                    with(network.networkManager) {
                        // The request is written inside apiCall, typed with the success and error
                        // response classes.
                        apiCall(SetPlayerTagsResponse::class.java, SetPlayerTagsErrorResponse::class.java) { networkManager ->
                            networkManager.connector.write(
                                SetPlayerTagsRequest().apply {
                                    tags = confirmationTags
                                }
                            )
                        }
                    }
                }
            } catch (e: Throwable) {
                // Failures are swallowed
                if (e is CancellationException) {
                    // Cancellation is rethrown, wrapped with the class name from stack frame 2.
                    // Any other failure is dropped without a retry, so nothing records the
                    // confirmation.
                    throw CancellationException("Cancellation of " + Thread.currentThread().stackTrace[2].className, e)
                }
            }
        }
    }

    fun onPause() {
        lastActivity = null
    }

    fun onResume(activity: Activity) {
        // Throws ClassCastException if the activity is not a FragmentActivity.
        lastActivity = activity as FragmentActivity
    }

    private fun showMessage() {
        // With no resumed activity the trigger is dropped, not queued; only a later login check or
        // tag notification can show it again.
        val activity = lastActivity ?: return

        activity.lifecycleScope.launch {
            try {
                withContext(Dispatchers.IO + Job()) {
                    commonDialogs.showDepositAcknowledgmentMessage(activity)
                }
                // Runs only if the dialog call returns without throwing; otherwise no tags are
                // sent.
                makeOkRequest()
            } catch (e: Throwable) {
                // Failures are swallowed
                if (e is CancellationException) {
                    throw CancellationException("Cancellation of " + Thread.currentThread().stackTrace[2].className, e)
                }
            }
        }
    }

    private companion object {
        /**
         * Tag names and values must match what the server sends in notifications and stores in the
         * player tags.
         */
        const val DEPOSIT_THRESHOLD_CONFIRMATION_NAME = "depositThresholdConfirmation"
        const val ANNUAL_CONFIRMATION_NAME = "annualConfirmationDate"

        const val TEXT_TYPE = "text"
        const val DATE_TYPE = "date"

        const val REQUIRED_VALUE = "required"
        const val CONFIRMED_VALUE = "confirmed"

        const val DATE_FORMAT = "yyyy-MM-dd HH:mm:ss"
    }
}
