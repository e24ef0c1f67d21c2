package com.bralevo.middle.features

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import com.bralevo.casino.client.game.proxy.api.platform.IGameService
import com.bralevo.casino.common.types.game.common.requests.PlayerDialogStatusRequestData
import com.bralevo.middle.data.Repository
import com.bralevo.middle.data.games.GamesRepository
import com.bralevo.middle.features.toastermessage.json.DialogInfo
import com.bralevo.middle.network.Network
import com.bralevo.unified.commons.GamesLobbyInterface
import com.bralevo.unified.commons.dialogs.Suspendable
import com.bralevo.unified.multiple.MultipleGamesPlatform
import com.bralevo.unified.utils.Logger
import com.google.gson.Gson
import kotlinx.coroutines.Job

/**
 * What the IMS engagement message managers (pop-ups, toasters) share: the screen in front, the
 * switch from the licensee settings, the subscriptions to the gateway's notifications, and the
 * checks whether a message may be shown at all.
 */
abstract class IMSMessagesManagerImpl(
    private val network: Network,
    private val suspendable: Suspendable,
    protected val gamesRepository: GamesRepository,
    protected val repository: Repository,
) {

    /** Set from the licensee settings when the launch finishes. */
    var isEnabled: Boolean = false

    /** The screen in front, given on resume. */
    protected lateinit var activity: FragmentActivity

    /** The gateway subscriptions of subscribeOnMessage, cancelled when subscribing again. */
    protected val jobs = mutableListOf<Job>()

    protected val featureEnabled: Boolean
        get() = isEnabled

    /** False while the lobby holds its notifications back (a game round, a dialog of its own). */
    protected val canShow: Boolean
        get() = !suspendable.isNotificationSuspendStateFlow.value

    protected val gamesLobby: GamesLobbyInterface
        get() = MultipleGamesPlatform.lobby

    abstract fun subscribeOnMessage()

    abstract fun clearMessages()

    abstract fun isGameCurrentlyInForeground(gameCode: String): Boolean

    abstract fun processPendingMessages(skipVisibleMessages: Boolean = false)

    fun subscribe() {
        jobs.forEach { it.cancel() }
        jobs.clear()
        subscribeOnMessage()
    }

    open fun onResume(activity: FragmentActivity) {
        this.activity = activity
    }

    /** A dialog may be shown while notifications are not held back and the screen is resumed. */
    protected fun canShowDialog(): Boolean =
        canShow && ::activity.isInitialized && activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)

    /**
     * A message is skipped when it belongs to dialog types the licensee does not subscribe to, or
     * names a game this lobby does not have.
     */
    protected fun skipMessage(dialogInfoJson: String): Boolean {
        val dialogInfo = try {
            Gson().fromJson(dialogInfoJson, DialogInfo::class.java)
        } catch (e: Exception) {
            Logger.e("IMSMessagesManager", "Unreadable message: $dialogInfoJson", e)
            return true
        } ?: return true
        val subscribed = repository.licenseeSettings.dialogSubscriptionTypes
        val types = dialogInfo.dialogSubscriptionType
        if (!subscribed.isNullOrEmpty() && !types.isNullOrEmpty() && types.none { it in subscribed }) {
            return true
        }
        val gameCodes = (dialogInfo.dialogData?.buttons?.mapNotNull { it.action?.gameCode } ?: emptyList()) +
            listOfNotNull(dialogInfo.dialogData?.dialogAsButtonAction?.gameCode)
        return gameCodes.any { gamesRepository.getGame(it) == null }
    }

    /** Tells the server the dialog is on screen. */
    fun sendMessageHasShown(dialogId: String) {
        val status = PlayerDialogStatusRequestData().apply {
            this.dialogId = dialogId
            messageShown = true
        }
        network.networkManager.getServiceImplementation(IGameService::class.java).dialogSubmit(Gson().toJson(status))
    }
}
