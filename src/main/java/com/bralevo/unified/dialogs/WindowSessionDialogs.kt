/*
 * Both methods build an Alert's arguments and show them in a fragment made here, not through
 * Alert's own show. showBonusDialog puts the notification in the extras, so the button listener
 * receives it with BUTTON_ACCEPT_ID or BUTTON_DECLINE_ID. showBonusWithGamesDialog gives the game
 * codes and the item listener to BonusGamesAlert, whose positive button resolves a game through
 * the lobby repository.
 */
package com.bralevo.unified.dialogs

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.bralevo.middle.windowsession.BonusNotification
import com.bralevo.unified.LobbyApplication
import com.bralevo.unified.commons.dialogs.AlertButtonListener
import com.bralevo.unified.commons.dialogs.AlertDialogConstants
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.commons.model.windowsession.WindowSessionNotification
import com.bralevo.unified.commons.model.LobbyGameInfo
import com.bralevo.unified.dialogs.alert.Alert
import com.bralevo.unified.dialogs.alert.AlertDialogFragmentSupport
import com.bralevo.unified.dialogs.alert.list.OnItemClickListener

/**
 * The bonus messages of the window session: a bonus to accept or decline (or just read), and a
 * bonus with games that offers to play them.
 */
class WindowSessionDialogs {

    fun showBonusDialog(fragmentManager: FragmentManager, bonusNotification: BonusNotification, dialogTag: String) {
        // The notification travels as a Parcelable in the extras and returns with the pressed
        // button.
        val extras = Bundle().apply { putParcelable(WindowSessionNotification.BUNDLE_KEY, bonusNotification) }
        val builder = Alert.builder()
            .requestId(bonusNotification.bonusRequestId)
            .message(bonusNotification.message)
            .listenUrlClicks(true)
            .extras(extras)
            .positiveButtonId(AlertDialogConstants.BUTTON_ACCEPT_ID)
            .positiveButton(bonusNotification.positiveButtonTitle)
        // Without confirmation only Accept shows, carrying the notification's own title.
        if (bonusNotification.isNeedConfirmation) {
            builder.negativeButtonId(AlertDialogConstants.BUTTON_DECLINE_ID)
                .negativeButton(bonusNotification.negativeButtonTitle)
        }
        // Back does not close it: the player answers it with its buttons
        AlertDialogFragmentSupport().apply {
            arguments = builder.arguments
            isCancelable = false
            show(fragmentManager, dialogTag)
        }
    }

    fun showBonusWithGamesDialog(
        fragmentManager: FragmentManager,
        gamesCode: List<String>,
        onItemClickListener: OnItemClickListener<LobbyGameInfo>,
        dialogTag: String
    ) {
        val builder = Alert.builder()
            .requestId(AlertDialogConstants.ALERT_ID_BONUS_MESSAGE_WITH_GAMES)
            .message(I18N.get("LOBBY_BONUS_MESSAGE_WITH_GAMES"))
            .positiveButtonId(AlertDialogConstants.BUTTON_POSITIVE_ID)
            .positiveButton(I18N.get("LOBBY_BUTTON_PLAY"))
            .negativeButtonId(AlertDialogConstants.BUTTON_NEGATIVE_ID)
            .negativeButton(I18N.get("LOBBY_POPUP_CLOSE"))
        // The codes and the listener are fields, not arguments; only the alert text travels in the
        // arguments.
        BonusGamesAlert().apply {
            this.gamesCode = gamesCode
            this.onItemClickListener = onItemClickListener
            arguments = builder.arguments
            show(fragmentManager, dialogTag)
        }
    }

    /**
     * Play opens the first of the bonus games that the lobby knows.
     */
    class BonusGamesAlert : AlertDialogFragmentSupport(), AlertButtonListener {
        var gamesCode: List<String> = emptyList()
        var onItemClickListener: OnItemClickListener<LobbyGameInfo>? = null

        override fun onAlertButtonClicked(requestId: Int, buttonType: Int, extras: Bundle?) {
            // Close and any other button do nothing here.
            if (buttonType != AlertDialogConstants.BUTTON_POSITIVE_ID) return
            val activity = activity ?: return
            val middleLayer = (activity.application as LobbyApplication).middleLayer
            // Codes are tried in order until the repository returns a game: with ["a", "b"] and
            // only b known, b opens. When no code is known, nothing happens.
            val game = gamesCode.firstNotNullOfOrNull { middleLayer.lobbyRepository.getLobbyGame(it) } ?: return
            onItemClickListener?.onItemClick(activity, game)
        }
    }
}
