/*
 * Runs the in-game leaderboard widget stack and a one-at-a-time notification queue for the game
 * given by gameCode. The summary flow replaces fullList and calls updateWidgetsNow, which filters
 * and sorts the list, keeps the top two boards as the displayed pair and publishes the old and new
 * pairs through leaderBoardsLiveData. Single-board updates are merged into fullList; when the
 * change moves the stack, the widgets are updated first and the notifications are passed along as
 * the animation-ended callback. Notifications go through notificationsQueue and are posted one by
 * one, each waiting for its dismiss callback, and dated ones wait on timer jobs stored per
 * leaderboard id. displayedWidgets is the shared state that getDisplayPosition and
 * requireStackReordering compare against.
 */
package com.bralevo.unified.leaderboard.gamescenewidget

import android.app.Application
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.findFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.bralevo.middle.leaderboard.LeaderboardInfo
import com.bralevo.nativeclient.analytics.GameAnalytics
import com.bralevo.unified.LobbyApplication
import com.bralevo.unified.commons.analytics.Events
import com.bralevo.unified.commons.webkit.ExternalPageNavigator
import com.bralevo.unified.leaderboard.dialog.LeaderBoardDialog
import com.bralevo.unified.leaderboard.gamescenewidget.notifications.notifications
import com.bralevo.unified.leaderboard.isAllowedForDialog
import com.bralevo.unified.leaderboard.isAllowedForGameScene
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.corouatines.execute
import com.bralevo.unified.utils.corouatines.flowTimer
import com.bralevo.unified.utils.corouatines.onNext
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LeaderBoardViewModel(application: Application, val gameCode: String) :
    AndroidViewModel(application) {

    val leaderBoardsLiveData = MutableLiveData<WidgetsData>()
    val notificationLiveData = MutableLiveData<Pair<NotificationData, () -> Unit>>()
    val middleLayer = (application as LobbyApplication).middleLayer
    /**
     * Set in updateWidgetsNow and read in onClick to decide whether the expanded dialog may open.
     */
    private var canShowDialog = false
    /**
     * Timer jobs for delayed notifications, keyed by leaderboardId with one list per board, so
     * several pending timers per board can be held.
     */
    internal val delayedNotifications = mutableMapOf<Long, MutableList<Job>>()

    internal val leaderBoardHelper = middleLayer.leaderboardHelper
    internal val notificationsQueue = MutableSharedFlow<NotificationAction>()
    internal var fullList: MutableList<LeaderboardInfo> = mutableListOf()
    /**
     * Starts with both slots empty, so the first update is treated as a transition from no
     * widgets.
     */
    private var displayedWidgets = DisplayWidgets(null, null)
    var gameLoaded = false

    // On equal order the primary leaderboard is placed above the others
    private val comparator = Comparator<LeaderboardInfo> { o1, o2 ->
        var compareTo = o1.compareTo(o2)
        // A tie is broken by ranking the primary board as greater, and because every sort here is
        // followed by reversed(), greater ends up first.
        if (compareTo == 0) {
            if (leaderBoardHelper.leaderBoardPrimaryId == o1.leaderboardId.toString()) {
                compareTo = 1
            }
            if (leaderBoardHelper.leaderBoardPrimaryId == o2.leaderboardId.toString()) {
                compareTo = -1
            }
        }
        compareTo
    }

    init {
        // buffer() lets emitters continue while a notification is still on screen, since the
        // collector itself suspends until dismissal.
        notificationsQueue.buffer().onEach { action ->
            withContext(Dispatchers.Unconfined) {
                // Next queued action waits until the shown notification is dismissed
                val dismissed = CompletableDeferred<Unit>()
                if (action is ShowNotification) {
                    val onDismissed: () -> Unit = { dismissed.complete(Unit) }
                    // postValue is used because this block is not on the main thread; if the
                    // observer never calls the paired lambda, every later action stays queued.
                    notificationLiveData.postValue(action.notificationData to onDismissed)
                } else {
                    // Non-show actions complete at once, so they only keep their place in the
                    // order.
                    dismissed.complete(Unit)
                }
                dismissed.await()
            }
        }.flowOn(Dispatchers.IO).launchIn(viewModelScope)

        // Each pair is destructured as (previous state, updated board), so second is the new data
        // and first is the old.
        leaderBoardHelper.leaderBoardNotification(gameCode)
            .buffer()
            .onEach { (first, second) ->
                withContext(Dispatchers.Unconfined) {
                    withContext(Dispatchers.Main) {
                        // Checked before replaceOrAdd because requireStackReordering builds its
                        // own copy of fullList with the update and compares it to
                        // displayedWidgets.
                        val reorder = requireStackReordering(second, first)
                        replaceOrAdd(fullList, second)
                        if (reorder) {
                            // Deferring the notifications to the callback means getDisplayPosition
                            // reads the new displayedWidgets rather than the old pair.
                            updateWidgetsNow(fullList) { showNotifications(second, first) }
                        } else {
                            showNotifications(second, first)
                        }
                    }
                }
            }
            .flowOn(Dispatchers.IO).launchIn(viewModelScope)

        // The list replacement and the LiveData update run in viewModelScope.
        leaderBoardHelper.leaderBoardSummary(gameCode)
            .onEach { listOfLeaderBoardsData ->
                fullList = listOfLeaderBoardsData.toMutableList()
                // Summary updates refresh the widgets only and never create notifications.
                updateWidgetsNow(fullList)
            }.onCompletion {
            }
            .catch { e ->
                Logger.e(e)
            }.launchIn(viewModelScope)
    }

    fun gameLoaded() {
        // Repeats the notifications of the current top-most board, with no previous state, once
        // the game reports it has loaded.
        leaderBoardHelper.topMostLeaderBoardInfo?.let { leaderBoardInfo ->
            showNotifications(leaderBoardInfo)
        }
        gameLoaded = true
    }

    /**
     * Example: with A on top and no second board, any other board B gets SECOND; with both slots
     * filled, a board in neither slot gets THIRD.
     */
    fun getDisplayPosition(leaderBoardInfo: LeaderboardInfo): WidgetPosition {
        return if (displayedWidgets.topMost == null) {
            WidgetPosition.TOP_MOST
        } else if (leaderBoardInfo.leaderboardId == displayedWidgets.topMost?.leaderboardId) {
            WidgetPosition.TOP_MOST
        } else if (leaderBoardInfo.leaderboardId == displayedWidgets.second?.leaderboardId) {
            WidgetPosition.SECOND
        } else if (displayedWidgets.second == null) {
            WidgetPosition.SECOND
        } else WidgetPosition.THIRD
    }

    fun onClick(childFragmentManager: FragmentManager) {
        if (canShowDialog) {
            // The analytics event below is sent whether or not the dialog opens.
            LeaderBoardDialog(6).show(childFragmentManager, "EXPANDED_MENU")
        }
        GameAnalytics.instance.tracker.sendEvent(
            Events.just("lb_widget_menu_click")
                .withPlaceholder("{gameId}", gameCode)
        )
    }

    /**
     * A tap on the widget stack: handled as [onClick] from the fragment that shows [widget].
     */
    fun notifyBoardClicked(widget: View) {
        onClick(widget.findFragment<Fragment>().childFragmentManager)
    }

    fun onNotificationClicked(navigator: FragmentActivity?, leaderBoardInfo: LeaderboardInfo) {
        // Details open only when the activity implements ExternalPageNavigator; the click is
        // tracked either way.
        if (navigator is ExternalPageNavigator) {
            viewModelScope.launch { openNotificationDetails(Dispatchers.IO, leaderBoardInfo, navigator) }
        }
        GameAnalytics.instance.tracker.sendEvent(
            Events.just("lb_notification_click")
                .withPlaceholder("{lb_id}", leaderBoardInfo.leaderboardId.toString())
                .withPlaceholder("{lb_status}", leaderBoardInfo.status.name)
                .withPlaceholder("{gameId}", gameCode)
        )
    }

    fun show(notificationData: NotificationData) {
        notificationData.startDate?.let { startDate ->
            val nowTime = System.currentTimeMillis()
            // startDate is compared with System.currentTimeMillis, so both are epoch milliseconds.
            val interval = startDate - nowTime
            viewModelScope.execute(task = {
                Logger.d("Notification $notificationData delayed for $interval ms")
            })
            flowTimer(interval, TimeUnit.MILLISECONDS)
                .flowOn(Dispatchers.IO)
                .onEach { notificationsQueue.onNext(ShowNotification(notificationData)) }
                .onCompletion {
                }
                .catch { Logger.e(it) }
                .launchIn(viewModelScope).also { job ->
                    delayedNotifications.getOrPut(notificationData.leaderBoardInfo.leaderboardId) {
                        mutableListOf()
                    }.add(job)
                }
        } ?: run {
            viewModelScope.execute(task = {
                Logger.d("Show notification $notificationData")
            })
            // With no startDate the notification is queued at once.
            notificationsQueue.onNext(ShowNotification(notificationData))
        }
    }

    fun showNotifications(
        leaderBoardInfo: LeaderboardInfo,
        previousState: LeaderboardInfo? = null,
    ) {
        // The position is taken from displayedWidgets at the time of this call.
        leaderBoardInfo.notifications(getDisplayPosition(leaderBoardInfo), previousState, gameCode)
            .forEach { notificationData ->
                show(notificationData)
            }
    }

    fun replaceOrAdd(
        list: MutableList<LeaderboardInfo>,
        updatedLeaderBoardInfo: LeaderboardInfo,
    ) {
        // Example: [A, B, C] updated with B' gives index 1, removes B and inserts B' at 1, giving
        // [A, B', C]. All rows with that id are removed, and one copy goes in at the first match's
        // index. A board that is not found is appended.
        val replacedRowPosition = list.indexOfFirst { row ->
            row.leaderboardId == updatedLeaderBoardInfo.leaderboardId
        }
        list.removeAll { row -> row.leaderboardId == updatedLeaderBoardInfo.leaderboardId }
        if (replacedRowPosition != -1) {
            list.add(replacedRowPosition, updatedLeaderBoardInfo)
        } else {
            list.add(updatedLeaderBoardInfo)
        }
    }

    fun requireStackReordering(
        updatedLeaderBoardInfo: LeaderboardInfo,
        previousState: LeaderboardInfo?,
    ): Boolean {
        // A copy is used so that fullList and displayedWidgets stay unchanged while the check
        // runs.
        val listCopy = fullList.toMutableList()
        replaceOrAdd(listCopy, updatedLeaderBoardInfo)
        val list = listCopy.filter { it.isAllowedForGameScene() }
            .sortedWith(comparator).reversed()
        val left = list.take(2)
        val newCollection = DisplayWidgets(left.firstOrNull(), left.getOrNull(1))
        val widgetsData = WidgetsData(
            displayedWidgets,
            newCollection,
            {}
        )
        // Reorders when the top-most transition is not NONE, when there is no previous state (a
        // board seen for the first time) or when the updated board may no longer appear in the
        // game scene.
        return widgetsData.defineTopMostWidgetTransition() != WidgetsData.StackTransition.NONE
                || previousState == null
            || !updatedLeaderBoardInfo.isAllowedForGameScene()
    }

    fun updateWidgetsNow(
        leaderBoardsList: List<LeaderboardInfo>,
        animationEndedCallback: () -> Unit = {},
    ) {
        // The dialog needs at least two boards allowed for it.
        canShowDialog = leaderBoardsList.filter { it.isAllowedForDialog() }.size > 1
        val list = leaderBoardsList.filter { it.isAllowedForGameScene() }
            .sortedWith(comparator).reversed()
        val left = list.take(2)
        val doubleWidgetsData = DisplayWidgets(left.firstOrNull(), left.getOrNull(1))
        val previousWidgets = displayedWidgets
        val widgetsData = WidgetsData(previousWidgets, doubleWidgetsData, animationEndedCallback)
        // Assigned before publishing, so the animation callback and later position lookups see the
        // new pair, and the helper's topMostLeaderBoardInfo, read by gameLoaded, stays in step.
        displayedWidgets = doubleWidgetsData
        leaderBoardHelper.topMostLeaderBoardInfo = displayedWidgets.topMost
        Logger.d("OldList = ($previousWidgets)")
        Logger.d("NewList = ($displayedWidgets)")
        Logger.d(
            "TransitionType= (${widgetsData.defineTopMostWidgetTransition()})"
        )
        // Setting value requires the main thread; the notification path switches to
        // Dispatchers.Main before reaching here.
        leaderBoardsLiveData.value = widgetsData
    }

    /**
     * THIRD stands for any board outside the two displayed slots.
     */
    enum class WidgetPosition {
        TOP_MOST,
        SECOND,
        THIRD
    }
}
