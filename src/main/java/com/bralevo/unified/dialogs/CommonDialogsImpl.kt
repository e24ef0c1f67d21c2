/*
 * Shows the lobby's dialogs through a fragment manager. Most calls build an Alert with a request
 * id, I18N text and button ids and show it under a tag, while others hand off to dedicated dialog
 * classes. The showMessageDialog overloads all end in the seven-argument one, which several named
 * messages reuse. Two maps keyed by dialog id hold the engagement pop-ups' close listeners and
 * fragments: showPopupMessage fills both, and a player close or closePopupMessage empties both.
 * onLobbyResume reports ids whose fragment is no longer found by tag, so tags decide what counts
 * as already shown.
 */
package com.bralevo.unified.dialogs

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.bralevo.middle.features.fragmentscope.FragmentScopeHelper
import com.bralevo.middle.ums.message.data.AgeVerificationStatus
import com.bralevo.unified.LobbyApplication
import com.bralevo.unified.R
import com.bralevo.unified.commons.dialogs.AlertDialogConstants
import com.bralevo.unified.commons.dialogs.CommonDialogs
import com.bralevo.unified.commons.dialogs.DialogType
import com.bralevo.unified.commons.fragmentscope.FragmentScope
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.dialogs.ageverification.AgeVerificationDialog
import com.bralevo.unified.dialogs.alert.Alert
import com.bralevo.unified.dialogs.alert.AlertDialogFragmentSupport
import com.bralevo.unified.dialogs.brokengame.BrokenGameDialog
import com.bralevo.unified.dialogs.geocomply.GeoComplyDialog
import com.bralevo.unified.dialogs.nickname.NicknameMessageDialog
import com.bralevo.unified.dialogs.phoneverification.PhoneVerificationProgressDialog
import com.bralevo.unified.dialogs.popupmessages.EngagementDialogSupport
import com.bralevo.unified.dialogs.scope.ScopeDialogFragment
import com.bralevo.unified.dialogs.slovakia.SlovakianRegulationDialog
import com.bralevo.unified.dialogs.toaster.dialog.ToasterMessageDialog
import com.bralevo.unified.game.download.GameDownloadErrorHelper
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The lobby's dialogs: messages and confirmations as alerts (their buttons go back to the screen
 * that is an AlertButtonListener), and the dedicated dialogs (broken games, age verification,
 * scope, nickname, Slovak regulation, deposit acknowledgement) under their tags.
 */
class CommonDialogsImpl : CommonDialogs {

    /** Popup messages shown, by dialog id, with what to tell when they close. */
    private val popupMessages = HashMap<String, CommonDialogs.OnCloseListener>()
    /**
     * The pop-up fragments by dialog id, so closePopupMessage dismisses the very fragment it
     * showed instead of looking one up by tag; entries are added and removed together with
     * popupMessages.
     */
    private val popupDialogs = HashMap<String, DialogFragment>()

    /**
     * Reports onActivityChange for each tracked id that no longer has a DialogFragment under its
     * tag on this activity's manager; the containsKey check skips ids that a listener earlier in
     * the same pass has already removed.
     */
    override fun onLobbyResume(activity: FragmentActivity) {
        // (a copy: the listener closes the pop-ups, which leave the map)
        popupMessages.toList().forEach { (dialogId, listener) ->
            if (popupMessages.containsKey(dialogId) && !isDialogShown(activity, dialogId)) listener.onActivityChange(dialogId)
        }
    }

    /**
     * OK only, and a tag already on screen is shown again, since both flags are false.
     */
    override fun showMessageDialog(activity: FragmentActivity, tag: String?, requestId: Int, message: String, extras: Bundle?) =
        showMessageDialog(activity, tag, requestId, message, extras, false, false)

    /**
     * Adds Cancel when withNegative is true; duplicates are still not skipped.
     */
    override fun showMessageDialog(
        activity: FragmentActivity, tag: String?, requestId: Int, message: String, extras: Bundle?, withNegative: Boolean
    ) = showMessageDialog(activity, tag, requestId, message, extras, withNegative, false)

    override fun showMessageDialog(
        activity: FragmentActivity,
        tag: String?,
        requestId: Int,
        message: String,
        extras: Bundle?,
        withNegative: Boolean,
        skipIfDuplicate: Boolean
    ) {
        // The skip needs a tag: with a null tag nothing can be looked up, so the alert always
        // shows even when skipIfDuplicate is true.
        if (skipIfDuplicate && tag != null && isDialogShown(activity, tag)) return
        // The OK button reports BUTTON_POSITIVE_ID together with this requestId and extras, so
        // listeners tell the lobby's messages apart by requestId.
        val builder = Alert.builder()
            .requestId(requestId)
            .message(message)
            .extras(extras)
            .positiveButtonId(AlertDialogConstants.BUTTON_POSITIVE_ID)
            .positiveButton(I18N.get("LOBBY_POPUP_OK"))
        // Without withNegative the alert has the single OK button.
        if (withNegative) {
            builder.negativeButtonId(AlertDialogConstants.BUTTON_NEGATIVE_ID)
                .negativeButton(I18N.get("LOBBY_POPUP_CANCEL"))
        }
        // A null tag adds the fragment untagged, so isDialogShown and hideDialog cannot find it
        // afterwards.
        builder.show(activity.supportFragmentManager, tag)
    }

    /**
     * Same path as showMessageDialog; skipIfDuplicateTag is its skipIfDuplicate.
     */
    override fun showMessageInLobby(
        activity: FragmentActivity,
        tag: String?,
        requestId: Int,
        message: String,
        extras: Bundle?,
        withNegative: Boolean,
        skipIfDuplicateTag: Boolean
    ) = showMessageDialog(activity, tag, requestId, message, extras, withNegative, skipIfDuplicateTag)

    override fun showAgeVerificationDialog(activity: FragmentActivity) {
        // Tagged and with skip on, so a second call while the age message is still shown does
        // nothing; it offers Cancel as well as OK.
        showMessageDialog(
            activity, AlertDialogConstants.AGE_VERIFICATION_DIALOG_TAG, AlertDialogConstants.ALERT_ID_AGE_VERIFICATION,
            I18N.get("LOBBY_AGE_VERIFICATION_MESSAGE"), null, true, true
        )
    }

    /**
     * Each call returns a fresh MessageBuilder with OK preset; builders share no state.
     */
    override fun builder(): CommonDialogs.Builder = MessageBuilder()

    override fun showLaunchGameConfirmationMessage(activity: FragmentActivity, extras: Bundle?) {
        // Untagged and never skipped, so repeated calls stack confirmations; the extras come back
        // with the pressed button.
        showMessageDialog(
            activity, null, AlertDialogConstants.ALERT_ID_MULTIPLE_GAME_LAUNCH_GAME_CONFIRMATION,
            I18N.get("LOBBY_MULTIPLE_GAMES_LAUNCH_CONFIRMATION"), extras, true, false
        )
    }

    /** Closes the location check's dialog (a logout). */
    override fun interruptProgressDialog() = GeoComplyDialog.dismissShown()

    override fun showGamesNotAvailableMessage(activity: FragmentActivity, gameNames: List<String?>) {
        // Null names are dropped before joining: ["Roulette", null, "Poker"] fills {0} with
        // "Roulette, Poker", and an empty list fills it with an empty string.
        val message = I18N.get("LOBBY_GAMES_NOT_AVAILABLE_MESSAGE").replace("{0}", gameNames.filterNotNull().joinToString(", "))
        // The five-argument overload gives OK only and no duplicate check.
        showMessageDialog(activity, null, AlertDialogConstants.ALERT_ID_MAIN_SCREEN_MESSAGE, message, null)
    }

    /** The location check's dialog: empty errors run the check with its progress, errors show the failure with Retry and Cancel. */
    override fun showLocationProgressDialog(errors: String, supportFragmentManager: FragmentManager) =
        GeoComplyDialog.show(supportFragmentManager, errors = errors)

    override fun showGDPR(activity: FragmentActivity) {
        // The text may hold links (listenUrlClicks); the only button is Accept with
        // BUTTON_ACCEPT_ID, and the alert is untagged.
        Alert.builder()
            .requestId(AlertDialogConstants.ALERT_ID_GDPR)
            .message(I18N.get("LOBBY_GDPR_MESSAGE"))
            .listenUrlClicks(true)
            .positiveButtonId(AlertDialogConstants.BUTTON_ACCEPT_ID)
            .positiveButton(I18N.get("LOBBY_POPUP_ACCEPT"))
            .show(activity.supportFragmentManager, null)
    }

    override fun showGameDownloadErrorDialog(activity: FragmentActivity, throwable: Throwable) {
        // The helper builds the fragment from the throwable; the fixed tag lets hideDialog close
        // it.
        GameDownloadErrorHelper.createDialogFragment(AlertDialogConstants.ALERT_ID_GAME_DOWNLOAD_ERROR, throwable)
            .show(activity.supportFragmentManager, AlertDialogConstants.FM_GAME_DOWNLOAD_ERROR_DIALOG)
    }

    override fun showBrokenGameDialog(activity: FragmentActivity, games: List<String?>, isForce: Boolean, switchingFromFunToReal: Boolean) {
        // Null game names are dropped, and this overload gives the dialog no dismiss action.
        BrokenGameDialog.show(activity.supportFragmentManager, games.filterNotNull(), isForce, switchingFromFunToReal, null)
    }

    override fun showBrokenGameDialog(activity: FragmentManager, games: List<String?>, force: Boolean, dismissAction: (() -> Unit)?) {
        // Takes the manager directly; switchingFromFunToReal is always false here, and
        // dismissAction is passed to the dialog.
        BrokenGameDialog.show(activity, games.filterNotNull(), force, false, dismissAction)
    }

    /**
     * The times fill the message's {0}, {1}... ; extend offers each of them, the player picks one.
     */
    override fun showTimeLimitDialog(
        fragmentManager: FragmentManager,
        message: String,
        times: List<String?>,
        displayType: DialogType,
        showExtendButton: Boolean,
        listener: CommonDialogs.TimeLimitDialogListener
    ) {
        var text = message
        // Placeholders are replaced by list index: for times ["15 minutes", null], {0} becomes "15
        // minutes" and {1} an empty string.
        times.forEachIndexed { index, time -> text = text.replace("{$index}", time ?: "") }
        // The list passed on drops nulls, so in the example above the spinner has a single entry.
        TimeLimitAlert.show(fragmentManager, text, times.filterNotNull(), displayType, showExtendButton, listener)
    }

    /**
     * Only a ToasterMessageDialog under the toaster tag is dismissed; another fragment type under
     * that tag is left alone.
     */
    override fun closeToasterMessageDialog(activity: FragmentActivity) {
        (activity.supportFragmentManager.findFragmentByTag(AlertDialogConstants.TOASTER_MESSAGE_DIALOG_TAG) as? ToasterMessageDialog)?.dismiss()
    }

    /**
     * Closes the pop-up wherever it shows (the screen it was shown on may be gone); its manager then
     * keeps or drops the message itself, so the close is not reported as the player's.
     */
    override fun closePopupMessage(activity: FragmentActivity, dialogId: String) {
        // With the listener gone, onLobbyResume no longer reports this id.
        popupMessages.remove(dialogId)
        // An id never shown, or already closed, returns null here and nothing is dismissed;
        // dismissAllowingStateLoss lets this run after the activity has saved its state.
        popupDialogs.remove(dialogId)?.dismissAllowingStateLoss()
    }

    override fun showPopupMessage(
        activity: FragmentActivity,
        message: String,
        dialogId: String,
        onCloseListener: CommonDialogs.OnCloseListener
    ) {
        // Showing the same id again replaces both entries, and the earlier fragment is no longer
        // tracked.
        popupMessages[dialogId] = onCloseListener
        // message is the dialog info JSON the engagement dialog shows.
        popupDialogs[dialogId] = EngagementDialogSupport().apply {
            // The engagement dialog reads its content from this argument key.
            arguments = Bundle().apply { putString("DIALOG_INFO_JSON", message) }
            // closed by the player: the pop-up is no longer on screen
            this.onCloseListener = object : CommonDialogs.OnCloseListener by onCloseListener {
                override fun onClose(tag: String?) {
                    // The entries go before the caller is told, so a caller that shows the same id
                    // again from onClose keeps its new entries.
                    popupMessages.remove(dialogId)
                    popupDialogs.remove(dialogId)
                    onCloseListener.onClose(tag)
                }
            }
        }.also { it.show(activity.supportFragmentManager, dialogId) }
    }

    /**
     * The toasters show over the screen's content, at its top, in one list. The caller hands those
     * already on screen with the new ones: a list on screen takes the ones it does not show yet
     * (ToasterDialog.showToaster), else the list is made with them all.
     */
    override fun showToasterMessageDialog(activity: FragmentActivity, messages: List<String>) {
        (activity.supportFragmentManager.findFragmentByTag(AlertDialogConstants.TOASTER_MESSAGE_DIALOG_TAG) as? ToasterMessageDialog)?.toaster?.let { shown ->
            messages.filter { it !in shown.adapter.messagesOnScreenList && it !in shown.adapter.messageQueue }.forEach(shown::showToaster)
            // Reached when a toaster list exists. With a on screen, b queued and [a, b, c] given,
            // only c went to showToaster; returning here keeps the existing fragment.
            return
        }
        // Also reached when a ToasterMessageDialog exists but its toaster is null; that one is
        // dismissed so two do not share the tag.
        closeToasterMessageDialog(activity)
        // The fragment manager keeps arguments across recreation, so the messages stay with the
        // fragment.
        val dialog = ToasterMessageDialog().apply { arguments = Bundle().apply { putStringArrayList("DIALOG_INFO_JSON", ArrayList(messages)) } }
        // Added as a plain fragment into android.R.id.content, not shown as a dialog window, so it
        // sits in the activity's own layout; commitAllowingStateLoss lets it run after state is
        // saved.
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, dialog, AlertDialogConstants.TOASTER_MESSAGE_DIALOG_TAG)
            .commitAllowingStateLoss()
    }

    override fun hideDialog(activity: FragmentActivity, tag: String) = hideDialog(activity.supportFragmentManager, tag)

    /**
     * Only a DialogFragment is dismissed; a missing tag or another fragment type does nothing.
     */
    override fun hideDialog(fragmentManager: FragmentManager, tag: String) {
        (fragmentManager.findFragmentByTag(tag) as? DialogFragment)?.dismissAllowingStateLoss()
    }

    /**
     * The terms page in the alert; accept is button 0, decline button 1.
     */
    override fun showTermsAndConditionsDialog(url: String?, manager: FragmentManager, id: Int) {
        // The content is loaded from url instead of a message, and no button ids are set here; the
        // id parameter is the request id callers match on.
        Alert.builder()
            .requestId(id)
            .title(I18N.get("LOBBY_TEXT_TERMS_AND_CONDITIONS"))
            .contentUrl(url)
            .positiveButton(I18N.get("LOBBY_POPUP_ACCEPT"))
            .negativeButton(I18N.get("LOBBY_POPUP_DECLINE"))
            .show(manager, null)
    }

    override fun showLastLoginDialog(activity: FragmentActivity, userName: String, loginDate: String) =
        showLastLoginDialog(activity.supportFragmentManager, userName, loginDate)

    override fun showLastLoginDialog(activity: FragmentManager, userName: String, formattedLoginDate: String) {
        // {0} takes the user name and {1} the date as given, for example "player1" and "12:30"; no
        // date formatting happens here.
        val message = I18N.get("LOBBY_LAST_LOGIN_MESSAGE")
            .replace("{0}", userName)
            .replace("{1}", formattedLoginDate)
        // No positive button id is set; LAST_LOGIN_DIALOG_TAG lets it be found or hidden by tag.
        Alert.builder()
            .requestId(AlertDialogConstants.ALERT_ID_LAST_LOGIN_DIALOG)
            .message(message)
            .positiveButton(I18N.get("LOBBY_POPUP_OK"))
            .show(activity, AlertDialogConstants.LAST_LOGIN_DIALOG_TAG)
    }

    override fun showSlovakianRegulationPopup(
        fragmentManager: FragmentManager,
        continueButtonEnabledImmediately: Boolean,
        showLoadingIndicator: Boolean,
        isCancelable: Boolean
    ) {
        // Uses AFTER_LOGIN_DIALOG_TAG, the same tag as showAfterLoginMessage, so a lookup by that
        // tag cannot tell the two apart.
        SlovakianRegulationDialog.getInstance(continueButtonEnabledImmediately, showLoadingIndicator, isCancelable)
            .show(fragmentManager, AlertDialogConstants.AFTER_LOGIN_DIALOG_TAG)
    }

    override fun showPasMessageDialog(activity: FragmentManager, message: String) {
        // The message comes from the caller and may hold links; it has OK only, with no button id.
        Alert.builder()
            .requestId(AlertDialogConstants.ALERT_ID_PAS_LOGIN_MESSAGE)
            .message(message)
            .listenUrlClicks(true)
            .positiveButton(I18N.get("LOBBY_POPUP_OK"))
            .show(activity, AlertDialogConstants.PAS_MESSAGE_DIALOG_TAG)
    }

    /**
     * Delegates to the manager overload.
     */
    override fun showAfterLoginMessage(activity: FragmentActivity) = showAfterLoginMessage(activity.supportFragmentManager)

    override fun showAfterLoginMessage(fragmentManager: FragmentManager) {
        // Fixed localized text with links, shown under the after-login tag.
        Alert.builder()
            .requestId(AlertDialogConstants.ALERT_ID_AFTER_LOGIN_POPUP)
            .message(I18N.get("LOBBY_AFTER_LOGIN_MESSAGE"))
            .listenUrlClicks(true)
            .positiveButtonId(AlertDialogConstants.BUTTON_POSITIVE_ID)
            .positiveButton(I18N.get("LOBBY_POPUP_OK"))
            .show(fragmentManager, AlertDialogConstants.AFTER_LOGIN_DIALOG_TAG)
    }

    /** Its OK goes to the alert's listener; Back (a cancel) runs the dismiss action. */
    override fun showAfterLoginWebDialog(url: String?, fragmentManager: FragmentManager, context: Context, dismissAction: (() -> Unit)?) {
        // Only the builder's arguments are used: the fragment shown is a CancelActionAlert, not
        // the one Alert.show would make.
        val arguments = Alert.builder()
            .requestId(AlertDialogConstants.ALERT_ID_AFTER_LOGIN_WEB_POPUP)
            .contentUrl(url)
            .positiveButtonId(AlertDialogConstants.BUTTON_POSITIVE_ID)
            .positiveButton(I18N.get("LOBBY_POPUP_OK"))
            .arguments
        CancelActionAlert().apply {
            this.arguments = arguments
            // A null dismissAction makes Back behave as a plain cancel.
            onCancelAction = dismissAction
        }.show(fragmentManager, AlertDialogConstants.AFTER_LOGIN_WEB_DIALOG_TAG)
    }

    /** An alert that runs an action when the player cancels it (Back). */
    class CancelActionAlert : AlertDialogFragmentSupport() {
        /**
         * Null by default: a cancel then runs only the base behaviour.
         */
        var onCancelAction: (() -> Unit)? = null

        /**
         * onCancel fires when the dialog is cancelled (Back), not on dismiss(); the base handling
         * runs first, then the action.
         */
        override fun onCancel(dialog: DialogInterface) {
            super.onCancel(dialog)
            onCancelAction?.invoke()
        }
    }

    override fun showRateMyAppDialog(fragmentManager: FragmentManager) {
        // Rate reports the positive id and Later the negative one; the alert is untagged.
        Alert.builder()
            .requestId(AlertDialogConstants.ALERT_ID_RATE_MY_APP)
            .message(I18N.get("LOBBY_RATE_MY_APP_MESSAGE"))
            .positiveButtonId(AlertDialogConstants.BUTTON_POSITIVE_ID)
            .positiveButton(I18N.get("LOBBY_RATE_MY_APP_RATE"))
            .negativeButtonId(AlertDialogConstants.BUTTON_NEGATIVE_ID)
            .negativeButton(I18N.get("LOBBY_RATE_MY_APP_LATER"))
            .show(fragmentManager, null)
    }

    /**
     * Suspends until AgeVerificationDialog.show returns; the flow, when given, is passed to the
     * dialog.
     */
    override suspend fun showAgeVerificationStatusDialog(
        fragmentManager: FragmentManager,
        status: AgeVerificationStatus,
        showLoginAfterLogoutSubject: MutableSharedFlow<Boolean>?
    ) = AgeVerificationDialog.show(fragmentManager, status, showLoginAfterLogoutSubject)

    override fun showConnectionLostDialog(activity: FragmentActivity, tag: String?) {
        // With a tag, a second call while one is shown is ignored; with a null tag it always
        // shows. OK only.
        showMessageDialog(
            activity, tag, AlertDialogConstants.ALERT_ID_CONNECTION_LOST,
            I18N.get("LOBBY_CONNECTION_LOST_MESSAGE"), null, false, true
        )
    }

    override fun showEnablePermissionsDialog(
        activity: FragmentActivity,
        tag: String?,
        requestId: Int,
        message: String,
        positiveButtonTitle: String
    ) {
        // The positive title comes from the caller; Cancel is always present, and there is no
        // duplicate check.
        Alert.builder()
            .requestId(requestId)
            .message(message)
            .positiveButtonId(AlertDialogConstants.BUTTON_POSITIVE_ID)
            .positiveButton(positiveButtonTitle)
            .negativeButtonId(AlertDialogConstants.BUTTON_NEGATIVE_ID)
            .negativeButton(I18N.get("LOBBY_POPUP_CANCEL"))
            .show(activity.supportFragmentManager, tag)
    }

    /**
     * Both overloads hand straight to NicknameMessageDialog.
     */
    override fun showNickNameMessage(fragmentManager: FragmentManager, withError: Boolean) =
        NicknameMessageDialog.show(fragmentManager, withError)

    override fun showNickNameMessage(activity: FragmentActivity, withError: Boolean) =
        NicknameMessageDialog.show(activity, withError)

    override fun showShareDialog(activity: FragmentActivity, imagePath: String) {
        // The image path is parsed as a Uri and sent with localized share text.
        val intent = Intent(Intent.ACTION_SEND).apply {
            // The wildcard image type lets any app that accepts images be listed.
            type = "image/*"
            putExtra(Intent.EXTRA_STREAM, Uri.parse(imagePath))
            putExtra(Intent.EXTRA_TEXT, I18N.get("LOBBY_SHARE_APPLICATION_TEXT"))
        }
        // The chooser asks every time instead of using a default app, under a localized title.
        activity.startActivity(Intent.createChooser(intent, I18N.get("LOBBY_SHARE_APPLICATION_TITLE")))
    }

    /**
     * Delegates to the manager overload.
     */
    override fun showKRisePendingDialog(activity: FragmentActivity) = showKRisePendingDialog(activity.supportFragmentManager)

    /** Its Later (button 1) releases the login pop-ups' queue in KrisePopup; Back ends as Later does. */
    override fun showKRisePendingDialog(activity: FragmentManager) {
        // Only the arguments are used; no button ids are set, so the buttons keep the alert's
        // defaults.
        val arguments = Alert.builder()
            .requestId(AlertDialogConstants.ALERT_ID_KRISE_PENDING_POPUP)
            .message(I18N.get("LOBBY_KRISE_PENDING_MESSAGE"))
            .positiveButton(I18N.get("LOBBY_POPUP_OK")) // reports button 0, on which KrisePopup launches the pending game
            .negativeButton(I18N.get("LOBBY_BUTTON_LATER"))
            .arguments
        CancelActionAlert().apply {
            this.arguments = arguments
            // performClick goes through the Later button's own listener; if the view or the button
            // is not there, the null-checked calls leave Back as a plain cancel.
            onCancelAction = { view?.findViewById<View>(R.id.negative_button)?.performClick() }
        }.show(activity, AlertDialogConstants.AFTER_KRISE_PENDING_TAG)
    }

    override fun showUserPolicyDialog(activity: FragmentActivity) {
        // Accept only, with BUTTON_ACCEPT_ID, under USER_POLICY_DIALOG_TAG.
        Alert.builder()
            .requestId(AlertDialogConstants.ALERT_ID_USER_POLICY)
            .message(I18N.get("LOBBY_USER_POLICY_MESSAGE"))
            .listenUrlClicks(true)
            .positiveButtonId(AlertDialogConstants.BUTTON_ACCEPT_ID)
            .positiveButton(I18N.get("LOBBY_POPUP_ACCEPT"))
            .show(activity.supportFragmentManager, AlertDialogConstants.USER_POLICY_DIALOG_TAG)
    }

    override fun showUserVerificationDialog(activity: FragmentActivity) {
        // Shares ALERT_ID_MAIN_SCREEN_MESSAGE with the games-not-available message, so a listener
        // matching on request id gets both the same way; the tag and skip stop it showing twice.
        showMessageDialog(
            activity, AlertDialogConstants.USER_VERIFICATION_DIALOG_TAG, AlertDialogConstants.ALERT_ID_MAIN_SCREEN_MESSAGE,
            I18N.get("LOBBY_USER_VERIFICATION_MESSAGE"), null, false, true
        )
    }

    override suspend fun showScopeDialogIfRequired(activity: FragmentActivity, fragmentScope: FragmentScope?) {
        // No scope, or an unspecified one, never registers anything or shows a dialog.
        if (fragmentScope == null || fragmentScope == FragmentScope.NOT_SPECIFIED) return
        // Required when the licensee's dialog is on and the player moves into another scope (casino/sports).
        val licenseeDialog = (activity.application as LobbyApplication).middleLayer.repository.licenseeSettings.licenseeDialog
        // registerScope runs on every call that gets here, even when the licensee dialog is off.
        // The dialog shows only when registerScope returns true and the setting is enabled; a null
        // licenseeDialog counts as disabled.
        if (!FragmentScopeHelper.registerScope(fragmentScope) || licenseeDialog?.enabled != true) return
        ScopeDialogFragment.show(activity.supportFragmentManager, fragmentScope)
    }

    override fun showBonusMessageAcceptableDialog(activity: FragmentActivity, tag: String, message: String, extras: Bundle) {
        // The extras return with Accept (BUTTON_ACCEPT_ID) or Decline (BUTTON_DECLINE_ID); the
        // message may hold links.
        Alert.builder()
            .requestId(AlertDialogConstants.ALERT_ID_BONUS_ACCEPTABLE_MESSAGE)
            .message(message)
            .listenUrlClicks(true)
            .extras(extras)
            .positiveButtonId(AlertDialogConstants.BUTTON_ACCEPT_ID)
            .positiveButton(I18N.get("LOBBY_POPUP_ACCEPT"))
            .negativeButtonId(AlertDialogConstants.BUTTON_DECLINE_ID)
            .negativeButton(I18N.get("LOBBY_POPUP_DECLINE"))
            .show(activity.supportFragmentManager, tag)
    }

    /**
     * Waits for the player's answer: true to verify the phone now.
     */
    override suspend fun showPhoneVerificationProcess(activity: FragmentActivity): Boolean =
        PhoneVerificationProgressDialog.show(activity)

    /**
     * Hides the dialog started by showPhoneVerificationProcess.
     */
    override fun hidePhoneVerificationProcess(activity: FragmentActivity) =
        PhoneVerificationProgressDialog.hide(activity)

    override fun showPhoneVerificationError(activity: FragmentActivity, message: String) {
        // Caller's text, OK only, untagged.
        showMessageDialog(activity, null, AlertDialogConstants.ALERT_ID_PHONE_VERIFICATION_ERROR, message, null)
    }

    override fun showLoginElsewhereDialog(activity: FragmentActivity) {
        // Untagged and not skipped, so every call shows another alert.
        showMessageDialog(
            activity, null, AlertDialogConstants.ALERT_ID_LOGIN_ELSEWHERE_DIALOG,
            I18N.get("LOBBY_LOGIN_ELSEWHERE_MESSAGE"), null, false, false
        )
    }

    /**
     * Suspends until the acknowledgement dialog returns.
     */
    override suspend fun showDepositAcknowledgmentMessage(activity: FragmentActivity) =
        DepositAcknowledgmentDialog.show(activity.supportFragmentManager)

    override fun showConfirmAgeDialog(activity: FragmentActivity) {
        // Yes and No report the positive and negative ids; the alert is untagged.
        Alert.builder()
            .requestId(AlertDialogConstants.ALERT_ID_CONFIRM_AGE)
            .message(I18N.get("LOBBY_CONFIRM_AGE_MESSAGE"))
            .positiveButtonId(AlertDialogConstants.BUTTON_POSITIVE_ID)
            .positiveButton(I18N.get("LOBBY_POPUP_YES"))
            .negativeButtonId(AlertDialogConstants.BUTTON_NEGATIVE_ID)
            .negativeButton(I18N.get("LOBBY_POPUP_NO"))
            .show(activity.supportFragmentManager, null)
    }

    override fun showLogoutDialog(activity: FragmentActivity, tag: String?) {
        // The title and the positive button both use the logout text.
        Alert.builder()
            .requestId(AlertDialogConstants.ALERT_ID_LOGOUT)
            .title(I18N.get("LOBBY_MENU_LOGOUT"))
            .message(I18N.get("LOBBY_POPUP_HOPE_TO_SEE_YOU_SOON"))
            .positiveButtonId(AlertDialogConstants.BUTTON_POSITIVE_ID)
            .positiveButton(I18N.get("LOBBY_MENU_LOGOUT"))
            .negativeButtonId(AlertDialogConstants.BUTTON_NEGATIVE_ID)
            .negativeButton(I18N.get("LOBBY_POPUP_CANCEL"))
            .show(activity.supportFragmentManager, tag)
    }

    override fun showInsufficientBalanceDialog(activity: FragmentActivity, tag: String?, isRealMode: Boolean) {
        val builder = Alert.builder()
            .requestId(AlertDialogConstants.ALERT_ID_INSUFFICIENT_BALANCE)
            .message(I18N.get("LOBBY_INSUFFICIENT_BALANCE_MESSAGE"))
        // Real mode offers Deposit and Cancel; fun mode gets OK only with BUTTON_OK_ID, so the
        // listener tells the modes apart by button id.
        if (isRealMode) {
            builder.positiveButtonId(AlertDialogConstants.BUTTON_POSITIVE_ID)
                .positiveButton(I18N.get("LOBBY_BUTTON_DEPOSIT"))
                .negativeButtonId(AlertDialogConstants.BUTTON_NEGATIVE_ID)
                .negativeButton(I18N.get("LOBBY_POPUP_CANCEL"))
        } else {
            builder.positiveButtonId(AlertDialogConstants.BUTTON_OK_ID)
                .positiveButton(I18N.get("LOBBY_POPUP_OK"))
        }
        builder.show(activity.supportFragmentManager, tag)
    }

    override fun showGameExitDialog(activity: FragmentActivity, tag: String) {
        // The checkbox starts unchecked; Yes and No report the positive and negative ids.
        Alert.builder()
            .requestId(AlertDialogConstants.ALERT_ID_CLOSE_GAME)
            .message(I18N.get("LOBBY_CLOSE_GAME_MESSAGE"))
            // its state goes to the game (onAlertCheckBoxStateChanged), which then closes without asking
            .checkbox(I18N.get("LOBBY_CLOSE_GAME_DONT_SHOW_AGAIN"), false)
            .positiveButtonId(AlertDialogConstants.BUTTON_POSITIVE_ID)
            .positiveButton(I18N.get("LOBBY_POPUP_YES"))
            .negativeButtonId(AlertDialogConstants.BUTTON_NEGATIVE_ID)
            .negativeButton(I18N.get("LOBBY_POPUP_NO"))
            .show(activity.supportFragmentManager, tag)
    }

    /**
     * A fragment under the tag that is not a DialogFragment reads as not shown, so the skip checks
     * and onLobbyResume treat it as absent.
     */
    override fun isDialogShown(activity: FragmentActivity, tag: String): Boolean =
        activity.supportFragmentManager.findFragmentByTag(tag) is DialogFragment

    /** A message alert built step by step. */
    private class MessageBuilder : CommonDialogs.Builder {
        /**
         * Stays null unless tag() is called, which shows the alert untagged.
         */
        private var tag: String? = null
        // A message shows with its OK button, as the other message dialogs do, unless a caller names another.
        private val alert = Alert.builder()
            .positiveButtonId(AlertDialogConstants.BUTTON_POSITIVE_ID).positiveButton(I18N.get("LOBBY_POPUP_OK"))

        override fun tag(tag: String?) = apply { this.tag = tag }
        override fun message(message: String?) = apply { alert.message(message) }
        /**
         * One flag sets both link taps and html rendering; false turns both off.
         */
        override fun html(isHtml: Boolean) = apply { alert.listenUrlClicks(isHtml).html(isHtml) }
        override fun requestId(requestId: Int) = apply { alert.requestId(requestId) }
        override fun extras(extras: Bundle?) = apply { alert.extras(extras) }
        /**
         * The standard id is set again with the title, so a custom title still reports
         * BUTTON_POSITIVE_ID.
         */
        override fun positiveButton(positiveButtonTitle: String?) = apply {
            alert.positiveButtonId(AlertDialogConstants.BUTTON_POSITIVE_ID).positiveButton(positiveButtonTitle)
        }
        /**
         * Setting a negative title is what adds the Cancel-style button, with BUTTON_NEGATIVE_ID.
         */
        override fun negativeButton(negativeButton: String?) = apply {
            alert.negativeButtonId(AlertDialogConstants.BUTTON_NEGATIVE_ID).negativeButton(negativeButton)
        }
        override fun show(activity: FragmentActivity) = alert.show(activity.supportFragmentManager, tag)
    }
}
