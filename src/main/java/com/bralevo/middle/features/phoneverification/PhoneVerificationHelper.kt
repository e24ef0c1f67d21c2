/*
 * Runs phone verification for a logged-in player. When player info marks the phone as unverified,
 * it asks the server to send a code, shows a progress dialog on the activity last registered
 * through onResume, and logs the player out unless that dialog returns true. verify sends the
 * entered code, reports failures as exceptions with localized text plus an error dialog, and on
 * success starts an authentication PIN reset in the background. onResume and onPause must bracket
 * the activity lifecycle, because lastActivity is the only route to the UI and a null value means
 * no dialog is shown.
 */
package com.bralevo.middle.features.phoneverification

import androidx.fragment.app.FragmentActivity

import com.bralevo.middle.data.Repository
import com.bralevo.middle.network.Network
import com.bralevo.middle.ums.message.data.GetPlayerInfoData
import com.bralevo.middle.userservice.UserService
import com.bralevo.ums.gateway.authentication.messages.UMSGW_ResetAuthenticationPinErrorResponse
import com.bralevo.ums.gateway.authentication.messages.UMSGW_ResetAuthenticationPinRequest
import com.bralevo.ums.gateway.authentication.messages.UMSGW_ResetAuthenticationPinResponse
import com.bralevo.ums.gateway.registration.messages.UMSGW_StartMobilePhoneVerificationErrorResponse
import com.bralevo.ums.gateway.registration.messages.UMSGW_StartMobilePhoneVerificationRequest
import com.bralevo.ums.gateway.registration.messages.UMSGW_StartMobilePhoneVerificationResponse
import com.bralevo.ums.gateway.registration.messages.UMSGW_VerifyMobilePhoneErrorResponse
import com.bralevo.ums.gateway.registration.messages.UMSGW_VerifyMobilePhoneRequest
import com.bralevo.ums.gateway.registration.messages.UMSGW_VerifyMobilePhoneResponse
import com.bralevo.unified.commons.dialogs.CommonDialogs
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.utils.corouatines.getNewUiScope

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PhoneVerificationHelper constructor(
    private val repository: Repository,
    val network: Network,
    val commonDialogs: CommonDialogs,
    val userService: UserService
) {

    /**
     * Set only between onResume and onPause; while null, every dialog step is skipped.
     */
    private var lastActivity: FragmentActivity? = null
    private val uiScope = getNewUiScope()

    /**
     * Converts the configured seconds to milliseconds, e.g. 30 becomes 30000; being lazy, the
     * first read fixes the value for this helper's lifetime, as with the other config values
     * below.
     */
    val timerDelay by lazy { repository.configs.phoneVerificationConfig.resendButtonTimerSec * 1000 }
    val resetEnabled by lazy { repository.configs.phoneVerificationConfig.resendButtonEnabled }
    val showPhone by lazy { repository.configs.phoneVerificationConfig.displayPhoneNumberOnPopup }
    val isEnabled by lazy { repository.licenseeSettings.isPhoneVerificationEnabled }

    fun getTimerFormat(time: Int): String {
        // The cutoff is 60: a time of 75 gives "mm:ss" and a time of 45 gives "s".
        return if (time >= 60) "mm:ss" else "s"
    }

    fun interruptVerificationDialog() {
        lastActivity?.let {
            commonDialogs.hidePhoneVerificationProcess(it)
        }
    }

    fun onPause() {
        lastActivity = null
    }

    fun onResume(activity: FragmentActivity) {
        lastActivity = activity
    }

    fun getFormatCellPhone(): String {
        // With no player info or no number, the literal text "null" is returned.
        val phoneNumber = repository.userInfo.playerInfoData?.phone_number ?: return "null"
        return if (repository.configs.phoneVerificationConfig.securePhoneNumbers) {
            val displayedDigitsFromBeginningOfNumber = repository.configs.phoneVerificationConfig.displayedDigitsFromBeginningOfNumber
            val displayedDigitsFromEndOfNumber = repository.configs.phoneVerificationConfig.displayedDigitsFromEndOfNumber

            // Example: "5551234567" with 2 leading and 3 trailing digits shown gives "55" + five
            // stars + "567" = "55*****567"; each count must not exceed the number's length, or
            // substring throws.
            buildString {
                append(phoneNumber.substring(0, displayedDigitsFromBeginningOfNumber))
                for (i in displayedDigitsFromBeginningOfNumber until phoneNumber.length - displayedDigitsFromEndOfNumber) {
                    append("*")
                }
                append(phoneNumber.substring(phoneNumber.length - displayedDigitsFromEndOfNumber))
            }
        } else {
            phoneNumber
        }
    }

    suspend fun processPlayerInfo(userInfo: GetPlayerInfoData) {
        // The activity is captured before any suspension, so the whole flow uses one activity even
        // if onPause runs meanwhile.
        val last = lastActivity
        if (!isEnabled) return
        // Only the exact value "0" starts verification; any other value leaves the player logged
        // in.
        if (userInfo.mobilePhoneVerified == "0") {
            if (last != null) {
                try {
                    requestVerification()
                    // A true result ends the flow; false falls through to the logout below.
                    if (showProgressDialog(last)) return
                } catch (e: Exception) {
                    try {
                        // The error dialog is switched to Main because this suspend function may
                        // be called off the UI thread.
                        withContext(Dispatchers.Main) {
                            showErrorDialog(last, I18N.get("PHONE_VERIFICATION_ALERT_MESSAGE_CALL_SUPPORT_2"))
                        }
                    } catch (dialogError: Exception) {
                        // the player is logged out below either way
                    }
                }
            }
            // Reached when no activity is registered, when the dialog returns false, or after a
            // failure.
            userService.logout()
        }
    }

    /** Sends the player a code (the dialog's Resend asks again). */
    suspend fun requestVerification(): UMSGW_StartMobilePhoneVerificationResponse? {
        return network.networkManager.apiCall(
            UMSGW_StartMobilePhoneVerificationResponse::class.java,
            UMSGW_StartMobilePhoneVerificationErrorResponse::class.java
        ) {
            val request = UMSGW_StartMobilePhoneVerificationRequest()
            it.connector.write(request)
        }
    }

    suspend fun verify(code: String?) {
        // A null or empty code throws before any network call, carrying a hint meant for the input
        // field.
        if (code.isNullOrEmpty()) throw Exception(I18N.get("PHONE_VERIFICATION_ALERT_INPUT_HINT_EMPTY_CODE"))
        val response: UMSGW_VerifyMobilePhoneResponse = try {
            // The !! turns a null result into an exception, which the catch below also handles.
            network.networkManager.apiCall(
                UMSGW_VerifyMobilePhoneResponse::class.java,
                UMSGW_VerifyMobilePhoneErrorResponse::class.java
            ) { networkManager ->
                UMSGW_VerifyMobilePhoneRequest().also {
                    it.code = code
                }.let {
                    networkManager.connector.write(it)
                }
            }!!
        } catch (ex: Exception) {
            // The error dialog appears only if an activity is registered, and the exception is
            // rethrown so the caller still sees it.
            lastActivity?.let {
                showErrorDialog(it, I18N.get("PHONE_VERIFICATION_ALERT_MESSAGE_CALL_SUPPORT_1"))
            }
            throw ex
        }

        // Only the exact status "success" passes; anything else throws the wrong-code hint.
        when (response.data.status) {
            "success" -> {}
            else -> throw Exception(I18N.get("PHONE_VERIFICATION_ALERT_INPUT_HINT_WRONG_CODE"))
        }
        // Runs only after success and returns at once, since it just launches work.
        resetAuthPin()
    }

    private fun resetAuthPin() {
        // Launched on uiScope so verify does not wait; the outcome is not reported to anyone.
        uiScope.launch {
            try {
                // The new Job replaces the parent job in this context, so cancelling the outer
                // coroutine does not cancel the request.
                withContext(Dispatchers.IO + Job()) {
                    network.networkManager.apiCall(
                        UMSGW_ResetAuthenticationPinResponse::class.java,
                        UMSGW_ResetAuthenticationPinErrorResponse::class.java
                    ) {
                        val request = UMSGW_ResetAuthenticationPinRequest()
                        it.connector.write(request)
                    }
                }
            } catch (ex: Throwable) {
                // failures are not propagated; a cancellation is wrapped with the caller's class name
                if (ex is CancellationException) {
                    throw CancellationException("Cancellation of " + Thread.currentThread().stackTrace[2].className, ex)
                }
            }
        }
    }

    private suspend fun showProgressDialog(activity: FragmentActivity): Boolean {
        // The boolean comes straight from commonDialogs; processPlayerInfo treats true as a
        // finished verification.
        return commonDialogs.showPhoneVerificationProcess(activity)
    }

    private fun showErrorDialog(activity: FragmentActivity, text: String) {
        commonDialogs.showPhoneVerificationError(activity, text)
    }
}
