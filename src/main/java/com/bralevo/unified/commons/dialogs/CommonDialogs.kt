/*
 * Contract for raising and dismissing the app's dialogs, covering message and error alerts, game
 * prompts, login and verification popups, time limits and scope dialogs. Callers pass either a
 * FragmentActivity or a FragmentManager, and many dialogs have an overload for each, so the same
 * dialog can be raised from an activity or from a fragment's manager. hideDialog,
 * closePopupMessage and isDialogShown take the same kind of tag or id string that the show methods
 * accept. The nested Builder assembles a message dialog step by step, and the nested listener
 * interfaces hand outcomes back to the caller.
 */
package com.bralevo.unified.commons.dialogs

import android.content.Context
import android.os.Bundle

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

import com.bralevo.middle.ums.message.data.AgeVerificationStatus
import com.bralevo.unified.commons.fragmentscope.FragmentScope

import kotlinx.coroutines.flow.MutableSharedFlow

interface CommonDialogs {
    fun onLobbyResume(activity: FragmentActivity)
    /**
     * Three overloads, each adding one flag in turn: first withNegative, then skipIfDuplicate. The
     * shorter forms leave those choices to the implementation.
     */
    fun showMessageDialog(
        activity: FragmentActivity,
        tag: String?,
        requestId: Int,
        message: String,
        extras: Bundle?
    )

    fun showMessageDialog(
        activity: FragmentActivity,
        tag: String?,
        requestId: Int,
        message: String,
        extras: Bundle?,
        withNegative: Boolean
    )

    fun showMessageDialog(
        activity: FragmentActivity,
        tag: String?,
        requestId: Int,
        message: String,
        extras: Bundle?,
        withNegative: Boolean,
        skipIfDuplicate: Boolean
    )

    fun showAgeVerificationDialog(activity: FragmentActivity)

    /**
     * Entry point for the fluent Builder declared below; set fields on it, then call show.
     */
    fun builder(): Builder

    fun showLaunchGameConfirmationMessage(activity: FragmentActivity, extras: Bundle?)

    fun interruptProgressDialog()

    fun showGamesNotAvailableMessage(activity: FragmentActivity, gameNames: List<String?>)
    fun showLocationProgressDialog(errors: String, supportFragmentManager: FragmentManager)
    fun showGDPR(activity: FragmentActivity)
    fun showGameDownloadErrorDialog(activity: FragmentActivity, throwable: Throwable)
    fun showBrokenGameDialog(
        activity: FragmentActivity,
        games: List<String?>,
        isForce: Boolean,
        switchingFromFunToReal: Boolean
    )

    /**
     * FragmentManager overload, whose parameter is named activity. The dismissAction lambda is
     * nullable, so callers may pass null.
     */
    fun showBrokenGameDialog(
        activity: FragmentManager,
        games: List<String?>,
        force: Boolean,
        dismissAction: (() -> Unit)?
    )

    fun showTimeLimitDialog(
        fragmentManager: FragmentManager,
        message: String,
        times: List<String?>,
        displayType: DialogType,
        showExtendButton: Boolean,
        listener: TimeLimitDialogListener
    )

    fun closeToasterMessageDialog(activity: FragmentActivity)

    fun closePopupMessage(activity: FragmentActivity, dialogId: String)

    fun showPopupMessage(
        activity: FragmentActivity,
        message: String,
        dialogId: String,
        onCloseListener: OnCloseListener
    )

    fun showToasterMessageDialog(activity: FragmentActivity, messages: List<String>)

    fun hideDialog(activity: FragmentActivity, tag: String)

    fun hideDialog(fragmentManager: FragmentManager, tag: String)

    fun showTermsAndConditionsDialog(url: String?, manager: FragmentManager, id: Int)

    fun showLastLoginDialog(activity: FragmentActivity, userName: String, loginDate: String)
    fun showLastLoginDialog(
        activity: FragmentManager,
        userName: String,
        formattedLoginDate: String
    )

    fun showSlovakianRegulationPopup(fragmentManager: FragmentManager, continueButtonEnabledImmediately: Boolean, showLoadingIndicator: Boolean, isCancelable: Boolean)

    fun showPasMessageDialog(activity: FragmentManager, message: String)
    fun showAfterLoginMessage(activity: FragmentActivity)
    fun showAfterLoginMessage(fragmentManager: FragmentManager)

    fun showAfterLoginWebDialog(url: String?, fragmentManager: FragmentManager, context: Context, dismissAction: (() -> Unit)?)

    fun showRateMyAppDialog(fragmentManager: FragmentManager)

    /**
     * Suspends, so it must be called from a coroutine. The shared flow parameter is nullable and
     * accepts null.
     */
    suspend fun showAgeVerificationStatusDialog(
        fragmentManager: FragmentManager,
        status: AgeVerificationStatus,
        showLoginAfterLogoutSubject: MutableSharedFlow<Boolean>?
    )

    /**
     * Receives the two outcomes of the time-limit dialog: going back to the lobby, or extending by
     * an integer time whose unit this interface does not fix.
     */
    interface TimeLimitDialogListener {
        fun goToLobby()
        fun extend(time: Int)
    }

    /**
     * Takes the same parameters as the longest showMessageDialog overload, with the duplicate flag
     * named skipIfDuplicateTag.
     */
    fun showMessageInLobby(
        activity: FragmentActivity,
        tag: String?,
        requestId: Int,
        message: String,
        extras: Bundle?,
        withNegative: Boolean,
        skipIfDuplicateTag: Boolean
    )

    fun showConnectionLostDialog(activity: FragmentActivity, tag: String?)
    fun showEnablePermissionsDialog(
        activity: FragmentActivity,
        tag: String?,
        requestId: Int,
        message: String,
        positiveButtonTitle: String
    )

    fun showNickNameMessage(fragmentManager: FragmentManager, withError: Boolean)

    fun showNickNameMessage(activity: FragmentActivity, withError: Boolean)
    fun showShareDialog(activity: FragmentActivity, imagePath: String)
    fun showKRisePendingDialog(activity: FragmentActivity)
    fun showKRisePendingDialog(activity: FragmentManager)
    fun showUserPolicyDialog(activity: FragmentActivity)
    fun showUserVerificationDialog(activity: FragmentActivity)
    /**
     * Suspends and accepts a null fragmentScope.
     */
    suspend fun showScopeDialogIfRequired(activity: FragmentActivity, fragmentScope: FragmentScope?)
    fun showBonusMessageAcceptableDialog(
        activity: FragmentActivity,
        tag: String,
        message: String,
        extras: Bundle
    )

    /**
     * One of the two Boolean-returning members, along with isDialogShown. The result is available
     * only after the suspension completes.
     */
    suspend fun showPhoneVerificationProcess(activity: FragmentActivity): Boolean
    fun hidePhoneVerificationProcess(activity: FragmentActivity)
    fun showPhoneVerificationError(activity: FragmentActivity, message: String)

    fun showLoginElsewhereDialog(activity: FragmentActivity)

    suspend fun showDepositAcknowledgmentMessage(activity: FragmentActivity)

    fun showConfirmAgeDialog(activity: FragmentActivity)
    fun showLogoutDialog(activity: FragmentActivity, tag: String?)
    fun showInsufficientBalanceDialog(activity: FragmentActivity, tag: String?, isRealMode: Boolean)

    fun showGameExitDialog(activity: FragmentActivity, tag: String)
    fun isDialogShown(activity: FragmentActivity, tag: String): Boolean

    /**
     * Passed to showPopupMessage. Both callbacks receive a nullable tag.
     */
    interface OnCloseListener {
        fun onActivityChange(tag: String?)

        fun onClose(tag: String?)
    }

    /**
     * Every setter returns a Builder, so calls chain, and show is the only terminal call. Every
     * setter accepts null except html and requestId.
     */
    interface Builder {
        fun tag(tag: String?): Builder
        fun message(message: String?): Builder
        fun html(isHtml: Boolean): Builder
        fun requestId(requestId: Int): Builder
        fun extras(extras: Bundle?): Builder
        fun positiveButton(positiveButtonTitle: String?): Builder
        fun negativeButton(negativeButton: String?): Builder
        fun show(activity: FragmentActivity)
    }
}
