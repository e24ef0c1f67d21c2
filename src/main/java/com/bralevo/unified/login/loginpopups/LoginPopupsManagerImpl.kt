/*
 * Coordinates a fixed set of login popups so that at most one dialog is on screen at a time, taken
 * in the queue's priority order. The constructor builds the popups and then subscribes to the
 * login, connection and popup event flows. processLogin asks every popup for a dialog, queues the
 * results and calls processPendingPopups, which shows the head of the queue and sets
 * isMessageShowing. A button press, a dismiss callback, a nickname update or a fingerprint setup
 * event clears that flag and calls processPendingPopups again. When a login pass drains the queue,
 * isLoginPopupsShown emits true; logout or disconnect empties the queue and hides every dialog.
 */
package com.bralevo.unified.login.loginpopups

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.data.Repository
import com.bralevo.middle.features.geocomply.GeoComplyHelper
import com.bralevo.middle.features.phoneverification.PhoneVerificationHelper
import com.bralevo.middle.ums.UmsService
import com.bralevo.middle.ums.message.data.GetPlayerInfoData
import com.bralevo.middle.userservice.LaunchGame
import com.bralevo.middle.userservice.LoginEvent
import com.bralevo.middle.userservice.LoginState
import com.bralevo.middle.userservice.nickname.NicknameManager
import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.commons.ReconnectionManager
import com.bralevo.unified.commons.dialogs.CommonDialogs
import com.bralevo.unified.login.fingerprint.FingerprintHelper
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.corouatines.cancelChildren
import com.bralevo.unified.utils.corouatines.newUiScope
import com.bralevo.unified.utils.corouatines.onNext
import java.util.PriorityQueue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

/**
 * fragmentManager is a public var, and processPendingPopups and clearMessages read whichever
 * manager it holds at call time.
 */
class LoginPopupsManagerImpl(context: Context, private val reconnectionManager: ReconnectionManager, umsService: UmsService,
                             commonDialogs: CommonDialogs, repository: Repository, middle: MiddleLayer, nicknameManager: NicknameManager,
                             private val loginEventFlow: Flow<LoginEvent>, playerInfoFlow: Flow<GetPlayerInfoData>,
                             private val isLoginPopupsShown: MutableStateFlow<Boolean>, launchGame: LaunchGame?,
                             var fragmentManager: FragmentManager, savedInstanceState: Bundle?,
                             phoneVerificationHelper: PhoneVerificationHelper, geoComplyHelper: GeoComplyHelper) : LoginPopupsManager {

    /**
     * Starts as LoggedOut, so a reconnect that arrives before any login event does not resume the
     * queue.
     */
    private var lastLoginState: LoginState = LoginState.LoggedOut

    /**
     * True from processLogin until the queue drains with nothing showing. While true, any further
     * processLogin call returns at once.
     */
    var isLoginProcessing = false
    // a popup's game reaches the screen's collector before the queue's end closes that screen
    private val launchGameSubject = MutableSharedFlow<Pair<String, String>>(extraBufferCapacity = 1)
    /**
     * Has no buffer, and every emission releases the queue whatever its value.
     */
    private val nicknameUpdatingSubject = MutableSharedFlow<Boolean>()

    // Обработчик для показа сообщений LoginPopups с использованием приоритета
    private var dialogsPriorityQueue = PriorityQueue<Pair<ILoginPopup, DialogData>>(7,
        Comparator<Pair<ILoginPopup, DialogData>> { lhs, rhs -> lhs.first.compareTo(rhs.first) })

    //Флаг показа диалогового окна
    private var isMessageShowing = false

    //Список всх LoginPopups, используемых на экране
    private val loginPopups = ArrayList<ILoginPopup>()

    /**
     * A counter handed out by priority++ in init. The 13 popups get 1 to 13 in the order they are
     * added, which leaves the counter at 14.
     */
    var priority = 1
    /**
     * Passed to AgeVerificationPopup. Its values are copied into showLoginAfterLogout in
     * subscribeToEvents.
     */
    private val showLoginAfterLogoutSubject = MutableSharedFlow<Boolean>()


    /**
     * Stays true until showLoginAfterLogoutSubject emits.
     */
    override var showLoginAfterLogout = true

    /**
     * Every collector is launched in this scope, so clear stops them all with one cancelChildren
     * call.
     */
    private val uiScope = newUiScope

    /**
     * Kept as a field so injectFingerprintHelper can reach this popup after construction.
     */
    private val fingerprintLoginPopup: FingerprintLoginPopup

    init {
        // Only the flag survives recreation and the queue starts empty. A restored true therefore
        // keeps the queue blocked until a button press or a release event clears it.
        isMessageShowing = savedInstanceState?.getBoolean(IS_MESSAGE_SHOWING) ?: false
        // Resets the all-shown signal so subscribers see no finished pass yet.
        isLoginPopupsShown.onNext(false)


        // A postfix increment passes the current value and then raises it, so this popup gets
        // priority 1.
        loginPopups.add(ScopeDialogPopup(priority++, repository.licenseeSettings,
            middle.landingPageHelper) {
            dismissAction()
        })

        loginPopups.add(PhoneVerificationPopup(priority++, repository, phoneVerificationHelper) {
            dismissAction()
        })

        loginPopups.add(GeoComplyPopup(priority++, repository, geoComplyHelper) {
            dismissAction()
        })

        loginPopups.add(SlovakianAfterLoginPopup(priority++, commonDialogs, repository))
        loginPopups.add(AfterLoginPopup(priority++, commonDialogs, repository))
        loginPopups.add(LastLoginPopup(priority++, commonDialogs, umsService, repository, context))
        loginPopups.add(PasAfterLoginPopup(priority++, commonDialogs, umsService))

        fingerprintLoginPopup = FingerprintLoginPopup(priority++, commonDialogs, repository)
        loginPopups.add(fingerprintLoginPopup)

        loginPopups.add(AgeVerificationPopup(priority++, commonDialogs, playerInfoFlow, repository,
            showLoginAfterLogoutSubject) { dismissAction() })

        loginPopups.add(NickNamePopup(priority++, nicknameManager, commonDialogs, repository,
            nicknameUpdatingSubject))

        loginPopups.add(AfterLoginWebPopup(priority++, commonDialogs, middle.repository, middle.getUrls, context) {
            dismissAction()
        })

        loginPopups.add(BrokenGamePopup(priority++, commonDialogs, launchGame, launchGameSubject) {
        })

        loginPopups.add(KrisePopup(priority++, commonDialogs, repository, launchGameSubject) {
            dismissAction()
        })

        // Runs last, after every popup is in loginPopups, so the forEach in subscribeToEvents
        // reaches all of them.
        subscribeToEvents()
    }

    override fun injectFingerprintHelper(fingerprintHelper: FingerprintHelper) {
        fingerprintLoginPopup.setFingerprintHelper(fingerprintHelper)
        // Each emission from the helper counts as the fingerprint dialog being done and advances
        // the queue.
        fingerprintHelper.fingerprintSetupSubject
            .onEach {
                isMessageShowing = false
                processPendingPopups()
            }
            .onCompletion { }
            .catch { e -> Logger.e(TAG, e.toString()) }
            .launchIn(uiScope)
    }

    override fun launchGameListener(): Flow<Pair<String, String>> {
        return launchGameSubject
    }

    override fun onLoginPopupButtonPressed(alertId: Int, buttonId: Int, extras: Bundle?) {
        // find returns the first popup whose dialogId matches. With no match, nothing is
        // forwarded, but the queue logic below still runs.
        loginPopups.find { popup -> popup.dialogId == alertId }?.onButtonClick(buttonId, extras)

        // these dialog ids do not release the queue on a button press
        if (alertId != 44
            && alertId != 18
            && alertId != 1000
            && alertId != 55) {
            isMessageShowing = false
            processPendingPopups()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.apply {
            putBoolean(IS_MESSAGE_SHOWING, isMessageShowing)
        }
    }

    override fun processLogin(loginEvent: LoginEvent) {
        Logger.d(TAG, "Start login popups processing")

        // The event is dropped outright rather than deferred, so the popups are never asked about
        // it.
        if (isLoginProcessing || isMessageShowing) {
            return
        }

        isLoginProcessing = true

        // Each popup can contribute at most one pair per login event.
        loginPopups.forEach { popup ->
            popup.obtainPopupFromLoginEvent(loginEvent)?.let { data ->
                dialogsPriorityQueue.offer(data)
            }
        }

        processPendingPopups()
    }

    fun processPendingPopups() {
        // The size is read on the calling thread, before the hop to the UI thread.
        Logger.d(TAG, "processPendingMessages, queue size = ${dialogsPriorityQueue.size}")

        AndroidUtils.runOnUiThread {
            if (!dialogsPriorityQueue.isEmpty() && !isMessageShowing) {
                // poll removes the element the comparator ranks lowest, as decided by the popups'
                // own compareTo.
                val pair = dialogsPriorityQueue.poll()

                Logger.d(TAG, "showing dialog with priority: ${pair.first.priority}, " +
                        "class: ${pair.first}")

                pair.first.showDialog(fragmentManager, pair.second)
                // Stays set until a release path clears it, so later calls take neither branch.
                isMessageShowing = true
            } else if (!isMessageShowing && isLoginProcessing) {
                // notifies subscribers that all login popups have been shown (of a login: an alert's
                // dismiss while logged out, such as a refused login's message, ends no pass)
                isLoginPopupsShown.onNext(true)
                isLoginProcessing = false
            }
        }
    }

    /**
     * Unsubscribes the popups and stops the collectors, but leaves the queue and flags as they
     * are.
     */
    fun clear() {
        Logger.d(TAG, "Clear")

        loginPopups.forEach { popup ->
            popup.unSubscribe()
        }

        uiScope.cancelChildren()
    }

    /**
     * Сброс обработчика очереди сообщений.
     * Вызывается при разлогине юзера или потере соединения
     */
    fun clearMessages() {
        // Resets the pass without emitting isLoginPopupsShown.
        isLoginProcessing = false
        dialogsPriorityQueue.clear()
        isMessageShowing = false

        loginPopups.forEach { popup ->
            popup.hideDialog(fragmentManager)
        }
    }

    /**
     * Dismiss callback shared by most popups: it frees the slot and shows the next queued dialog.
     */
    fun dismissAction() {
        isMessageShowing = false
        processPendingPopups()
    }

    fun subscribeToEvents() {
        nicknameUpdatingSubject
            .onEach {
                isMessageShowing = false
                processPendingPopups()
            }
            .onCompletion { }
            .catch { e -> Logger.e(TAG, e.toString()) }
            .launchIn(uiScope)

        loginPopups.forEach { popup ->
            popup.subscribe()

            // showPopupEvent may be null, and such popups only contribute through
            // obtainPopupFromLoginEvent. Items offered here are not shown until the next
            // processPendingPopups call. flowOn moves only the upstream to IO, while onEach runs
            // in uiScope.
            popup.showPopupEvent
                ?.flowOn(Dispatchers.IO)
                ?.onEach { data ->
                    Logger.d(TAG, "Add msg to queue, data=$data")
                    dialogsPriorityQueue.offer(data)
                }
                ?.onCompletion { }
                ?.catch { e -> Logger.e(TAG, e.toString()) }
                ?.launchIn(uiScope)
        }

        // On logout the queue is cleared before lastLoginState is updated, so a later reconnect
        // does not resume the queue until a LoggedIn event arrives.
        loginEventFlow
            .flowOn(Dispatchers.IO)
            .onEach { loginEvent ->
                if (loginEvent.loginState == LoginState.LoggedOut) {
                    //если пользователь вышел из аккаунта, то сбрасываем необработанные сообщения
                    clearMessages()
                }

                lastLoginState = loginEvent.loginState
            }
            .onCompletion { }
            .catch { e -> Logger.e(TAG, e.toString()) }
            .launchIn(uiScope)

        // A disconnect empties the queue. On reconnect while logged in, only items offered since
        // then, through showPopupEvent, are left to show.
        reconnectionManager.observeConnection()
            .onEach { isConnected ->
                if (!isConnected) {
                    clearMessages()
                } else if (lastLoginState == LoginState.LoggedIn) {
                    processPendingPopups()
                }
            }
            .onCompletion { }
            .catch { e -> Logger.e(TAG, e.toString()) }
            .launchIn(uiScope)

        showLoginAfterLogoutSubject
            .onEach { showLoginAfterLogout = it }
            .onCompletion { }
            .catch { e -> Logger.e(TAG, e.toString()) }
            .launchIn(uiScope)
    }

    companion object {
        /**
         * Bundle key for the isMessageShowing flag, written in onSaveInstanceState and read back
         * in init.
         */
        const val IS_MESSAGE_SHOWING = "IS_MESSAGE_SHOWING"
        const val TAG = "LOGIN_POPUP"
    }
}
