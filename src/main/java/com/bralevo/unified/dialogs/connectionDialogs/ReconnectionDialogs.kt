/*
 * Shows and hides the connection dialogs through a FragmentManager, finding each one by a fixed
 * tag from the companion object. The cannot-connect and no-connection alerts are built with
 * Alert.builder. buildActions turns the caller's DialogAction list into buttons, each with a
 * localized title and a button id, so a click handler can map the id back with actionForButtonId.
 * The loading dialog is a ReconnectionDialog, added only when no dialog with its tag is present.
 * The hide methods allow state loss, so they still work after the activity has saved its state.
 */
package com.bralevo.unified.dialogs.connectionDialogs

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import com.bralevo.unified.commons.ReconnectionManager.DialogAction
import com.bralevo.unified.commons.dialogs.AlertDialogConstants
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.dialogs.alert.Alert

class ReconnectionDialogs {

    fun showCannotConnectDialog(fragmentManager: FragmentManager?, vararg actions: DialogAction) {
        // apply runs buildActions on the builder before the chained calls set the request id, the
        // localized message and the click behaviour.
        val builder = Alert.builder().apply {
            buildActions(this, *actions)
        }.requestId(AlertDialogConstants.ALERT_ID_CANNOT_CONNECT)
            .message(I18N.get("LOBBY_RECONNECTION_CANNOT_CONNECT"))
            .dismissOnButtonClick(false)
        // The manager may be null here; it is handed to the builder as it is.
        builder.show(fragmentManager, CANNOT_CONNECT_DIALOG)
    }

    /**
     * Does nothing when no DialogFragment carries the tag.
     */
    fun hideCannotConnectDialog(fragmentManager: FragmentManager) {
        (fragmentManager.findFragmentByTag(CANNOT_CONNECT_DIALOG) as? DialogFragment)?.dismissAllowingStateLoss()
    }

    fun showNoConnectionDialog(fragmentManager: FragmentManager?, vararg actions: DialogAction) {
        val builder = Alert.builder().apply {
            buildActions(this, *actions)
        }.requestId(AlertDialogConstants.ALERT_ID_NO_INET)
            .message(I18N.get("LOBBY_NO_INTERNET_MESSAGE"))
            .dismissOnButtonClick(false)
        builder.show(fragmentManager, NO_CONNECTION_DIALOG)
    }

    fun hideNoConnectionDialog(fragmentManager: FragmentManager) {
        (fragmentManager.findFragmentByTag(NO_CONNECTION_DIALOG) as? DialogFragment)?.dismissAllowingStateLoss()
    }

    /**
     * True only while a DialogFragment with this tag is held by the manager.
     */
    fun isNoConnectionDialogVisible(fragmentManager: FragmentManager): Boolean {
        return fragmentManager.findFragmentByTag(NO_CONNECTION_DIALOG) is DialogFragment
    }

    fun showLoadDialog(fragmentManager: FragmentManager) {
        // Skipping when one is already present keeps a second loading dialog from stacking on top
        // of the first.
        if (checkIsOpenDialog(fragmentManager, LOADING_DIALOG)) {
            return
        }
        ReconnectionDialog().show(fragmentManager, LOADING_DIALOG)
    }

    fun hideLoadDialog(fragmentManager: FragmentManager) {
        (fragmentManager.findFragmentByTag(LOADING_DIALOG) as? DialogFragment)?.dismissAllowingStateLoss()
    }

    // One action: positive button; two: negative + positive; three: also a neutral button
    private fun buildActions(builder:Alert.Builder,vararg actions: DialogAction){
        if (actions.size == 1) {
            builder.positiveButton(buttonTitleForAction(actions[0]))
            builder.positiveButtonId(buttonIdForAction(actions[0]))
        }
        // Example: (Close, Retry) gives a negative "Close" button with BUTTON_CLOSE_ID and a
        // positive "Retry" button with BUTTON_RETRY_ID. Actions after the third are ignored, and
        // an empty list adds no buttons.
        if (actions.size >= 2) {
            builder.negativeButton(buttonTitleForAction(actions[0]))
            builder.negativeButtonId(buttonIdForAction(actions[0]))
            builder.positiveButton(buttonTitleForAction(actions[1]))
            builder.positiveButtonId(buttonIdForAction(actions[1]))
        }
        if (actions.size >= 3) {
            builder.neutralButton(buttonTitleForAction(actions[2]))
            builder.neutralButtonId(buttonIdForAction(actions[2]))
        }
    }

    /**
     * CloseReLogin becomes the positive button, drawn with the negative button style, wherever it
     * appears in the list. An empty list requests the no-button style instead.
     */
    private fun buildActionsLoading(builder:Alert.Builder,vararg actions: DialogAction){
        if (actions.contains(DialogAction.CloseReLogin)) {
            builder.positiveButton(buttonTitleForAction(DialogAction.CloseReLogin))
            builder.positiveButtonId(buttonIdForAction(DialogAction.CloseReLogin))
            builder.positiveButtonStyle("button:alert_negative_button")
        }
        if(actions.isEmpty()) {
            builder.noButtonStyle()
        }
    }

    /**
     * The when covers every DialogAction. Close and CloseReLogin share a title but have different
     * ids, so actionForButtonId can still tell them apart.
     */
    private fun buttonTitleForAction(action: DialogAction) = when (action) {
        DialogAction.Close, DialogAction.CloseReLogin -> I18N.get("LOBBY_POPUP_CLOSE")
        DialogAction.Retry -> I18N.get("LOBBY_POPUP_RETRY")
        DialogAction.Retrying -> I18N.get("LOBBY_RECONNECTION_RECONNECTING")
        DialogAction.Ok -> I18N.get("LOBBY_BUTTON_OK")
    }

    /**
     * Public so that click handlers and actionForButtonId use the same id mapping as the buttons
     * that were built.
     */
    fun buttonIdForAction(action: DialogAction) = when (action) {
        DialogAction.Close -> AlertDialogConstants.BUTTON_CLOSE_ID
        DialogAction.CloseReLogin -> AlertDialogConstants.BUTTON_CLOSE_WITH_LOG_OUT
        DialogAction.Retry -> AlertDialogConstants.BUTTON_RETRY_ID
        DialogAction.Retrying -> AlertDialogConstants.BUTTON_RETRYING_ID
        DialogAction.Ok -> AlertDialogConstants.BUTTON_OK_ID
    }

    /** The action of the pressed button's id, the reverse of [buttonIdForAction]; null for another button. */
    fun actionForButtonId(buttonId: Int) = DialogAction.values().firstOrNull { buttonIdForAction(it) == buttonId }

    /**
     * A general tag check. showLoadDialog uses it to avoid adding a duplicate loading dialog.
     */
    fun checkIsOpenDialog(fragmentManager: FragmentManager, tag: String): Boolean {
        return fragmentManager.findFragmentByTag(tag) is DialogFragment
    }

    companion object {
        const val CANNOT_CONNECT_DIALOG = "CannotConnectDialog"
        const val NO_CONNECTION_DIALOG = "NoConnectionDialog"
        const val LOADING_DIALOG = "loadingDialog"
    }
}
