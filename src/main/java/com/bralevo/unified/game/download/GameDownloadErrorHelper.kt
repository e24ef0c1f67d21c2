/*
 * Turns a game download failure into a localized alert dialog. createDialogFragment starts an
 * Alert.Builder tagged with the request id and picks one configure function by the error's type.
 * It then copies the builder's arguments into a new AlertDialogFragmentSupport.
 * showGameDownloadError shows that fragment through the activity's support fragment manager. The
 * configure functions only set texts, buttons and button ids; the Wi-Fi alert also attaches the
 * GameInfo as extras.
 */
package com.bralevo.unified.game.download

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.bralevo.game.GameLayer
import com.bralevo.middle.downloadmanager.HttpException
import com.bralevo.unified.commons.dialogs.AlertDialogConstants
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.commons.model.GameInfo
import com.bralevo.unified.dialogs.alert.Alert
import com.bralevo.unified.dialogs.alert.AlertDialogFragmentSupport
import java.io.IOException
import java.net.UnknownHostException
import java.util.concurrent.TimeoutException

object GameDownloadErrorHelper {
    /**
     * Key under which configureUpdateOnWifiOnlyAlert stores the GameInfo in the alert's extras
     * Bundle.
     */
    val GAME_INFO = "gameInfo"

    /**
     * Positive-button ids that tell the two actionable alerts apart: 1000 for the games-limit
     * alert and 1001 for the Wi-Fi-only alert.
     */
    val BUTTON_ID_GAME_MANAGEMENT = 1000
    val BUTTON_ID_CONTINUE_DOWNLOAD = 1001

    /**
     * Lowercase substrings searched for in IOException messages to detect full storage; they must
     * stay lowercase because the message is lowercased before the check.
     */
    const val TEXT_NO_SPACE_LEFT = "no space left"
    const val TEXT_NOT_ENOUGH_SPACE = "not enough space"

    fun configureGamesLimitReachedAlert(
        builder: Alert.Builder
    ) {
        // The only alert that sets a title. Its negative button declines the download, and its
        // positive button carries BUTTON_ID_GAME_MANAGEMENT.
        builder.title(I18N.get("LOBBY_GAMES_LIMIT_REACHED_MESSAGE_TITLE"))
            .message(I18N.get("LOBBY_GAMES_LIMIT_REACHED_MESSAGE_TEXT"))
            .positiveButtonId(BUTTON_ID_GAME_MANAGEMENT)
            .positiveButton(I18N.get("LOBBY_GAMES_LIMIT_REACHED_GAME_MANAGEMENT_TEXT"))
            .negativeButton(I18N.get("LOBBY_GAMES_LIMIT_REACHED_DONT_DOWNLOAD_TEXT"))
    }

    fun configureNoInternetAlert(builder: Alert.Builder) {
        builder.message(I18N.get("LOBBY_NO_INTERNET_MESSAGE"))
            .positiveButton(I18N.get("LOBBY_GAME_DOWNLOAD_ERROR_OK"))
    }

    fun configureNotEnoughSpaceAlert(builder: Alert.Builder) {
        builder.message(I18N.get("LOBBY_NOT_ENOUGH_SPACE_MESSAGE"))
            .positiveButton(I18N.get("LOBBY_GAME_DOWNLOAD_ERROR_OK"))
    }

    fun configureServerIsNotAvailableAlert(builder: Alert.Builder) {
        builder.message(I18N.get("LOBBY_SERVER_IS_NOT_AVAILABLE_MESSAGE"))
            .positiveButton(I18N.get("LOBBY_GAME_DOWNLOAD_ERROR_OK"))
    }

    fun configureSomethingWentWrongAlert(builder: Alert.Builder) {
        builder.message(I18N.get("LOBBY_SOMETHING_WENT_WRONG_MESSAGE"))
            .positiveButton(I18N.get("LOBBY_GAME_DOWNLOAD_ERROR_OK"))
    }

    /**
     * The GameInfo goes into a Bundle under GAME_INFO, so GameInfo must be Parcelable. "No" is the
     * negative button and "Yes" carries BUTTON_ID_CONTINUE_DOWNLOAD.
     */
    fun configureUpdateOnWifiOnlyAlert(builder: Alert.Builder, gameInfo: GameInfo) {
        val extras = Bundle()
        extras.putParcelable(GAME_INFO, gameInfo)

        builder.message(I18N.get("LOBBY_UPDATE_ON_WIFI_MESSAGE"))
            .extras(extras)
            .negativeButton(I18N.get("LOBBY_POPUP_NO"))
            .positiveButtonId(BUTTON_ID_CONTINUE_DOWNLOAD)
            .positiveButton(I18N.get("LOBBY_POPUP_YES"))
    }

    fun createDialogFragment(requestId: Int, error: Throwable?): AlertDialogFragmentSupport {
        val builder = Alert.builder().requestId(requestId)

        if (error == null) {
            configureSomethingWentWrongAlert(builder)
        }

        // Branch order matters. UnknownHostException is a subclass of IOException, so its branch
        // must come before the IOException branch or it would be read as a storage error.
        when (error) {
            is GameLayer.NoInternetException -> configureNoInternetAlert(builder)
            is GameLayer.OnlyWifiException -> configureUpdateOnWifiOnlyAlert(builder, error.gameInfo)
            is GameLayer.GameLimitReachedException -> configureGamesLimitReachedAlert(builder)
            is TimeoutException, is UnknownHostException -> configureServerIsNotAvailableAlert(
                builder
            )
            is IOException -> {
                val message = error.message
                // Example: a message such as "No space left on device" lowercases to one
                // containing "no space left" and gets the not-enough-space alert. A null or
                // unrelated message falls back to something-went-wrong.
                if (message != null && (message.lowercase().contains(TEXT_NO_SPACE_LEFT)
                            || message.lowercase().contains(TEXT_NOT_ENOUGH_SPACE))
                ) {
                    configureNotEnoughSpaceAlert(builder)
                } else {
                    configureSomethingWentWrongAlert(builder)
                }
            }
            is HttpException -> if (error.errorCode == 404) {
                configureServerIsNotAvailableAlert(builder)
            } else {
                configureSomethingWentWrongAlert(builder)
            }
            else -> configureSomethingWentWrongAlert(builder)
        }

        // The fragment receives only the builder's arguments, so everything set by the configure
        // functions must reach it through them.
        return AlertDialogFragmentSupport().also { it.arguments = builder.arguments }
    }

    /**
     * Always uses the fixed game-download request id and fragment tag from AlertDialogConstants.
     */
    fun showGameDownloadError(activity: FragmentActivity, error: Throwable) {
        createDialogFragment(AlertDialogConstants.ALERT_ID_GAME_DOWNLOAD_ERROR, error)
            .show(activity.supportFragmentManager, AlertDialogConstants.FM_GAME_DOWNLOAD_ERROR_DIALOG)
    }
}
