/*
 * Turns two upstream flows into display strings for a net-loss cooldown screen. The lost amount is
 * combined with the game's busy state and published as formatted money only while the game is not
 * busy. Each cooldown emission restarts a one-second activity timer that counts played time up to
 * the limit. Reaching the limit hands over to a one-shot cooldown timer. Both timers run on their
 * own threads, write through postValue, and are cancelled in onCleared.
 */
package com.bralevo.gameplatform.overlay.view.game.regulations.czech

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.bralevo.gameplatform.context.IGameBusyInterface
import com.bralevo.gameplatform.overlay.view.game.regulations.czech.model.ICoolDownTimeFormatter
import com.bralevo.gameplatform.overlay.view.game.regulations.czech.model.INetLossCoolDownMessages
import com.bralevo.middle.MoneyFormatter
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

class NetLossCoolDownViewModel(
    coolDownMessages: INetLossCoolDownMessages,
    iGameBusyInterface: IGameBusyInterface,
    private val moneyFormatter: MoneyFormatter,
    private val timeFormatter: ICoolDownTimeFormatter
) : ViewModel() {

    /**
     * Values are read by list position: index 0 is the lost amount and index 1 the busy flag, so
     * the order in listOf must match the casts.
     */
    val netLoss: LiveData<String> = combine(
        listOf(
            coolDownMessages.lostMoneyFlow,
            iGameBusyInterface.gameBusyManager.busyFlow.map { it.isBusy }
        )
    ) { values ->
        Pair(values[0] as Long, values[1] as Boolean)
    }
        .filter { !it.second }
        .map { moneyFormatter.formatMoney(it.first) }
        .asLiveData(viewModelScope.coroutineContext)
    /**
     * Written only from the init block and timer threads, so every update uses postValue.
     */
    val coolDownTimerLiveData = MutableLiveData<String>()
    private var activityTimer = Timer()
    private var coolDownTimer = Timer()

    init {
        coolDownMessages.coolDownTimerFlow
            .flowOn(Dispatchers.IO)
            .onEach {
                // Counts already past the limit are never posted by the activity timer, so the
                // limit itself is shown here instead.
                if (it.currentlyPlayedTime > it.playingTimeLimit) {
                    coolDownTimerLiveData.postValue(timeFormatter.formatTime(it.playingTimeLimit))
                }
                startActivityTimer(it.currentlyPlayedTime, it.playingTimeLimit, it.coolDownPeriod)
            }
            .onCompletion { }
            .catch { }
            .launchIn(viewModelScope)
    }

    override fun onCleared() {
        activityTimer.cancel()
        coolDownTimer.cancel()
    }

    private fun startActivityTimer(currentlyPlayedTime: Long, playingTimeLimit: Long, coolDownPeriod: Long) {
        // A cancelled Timer cannot be scheduled again, so a fresh one is created, and any pending
        // cooldown is dropped before counting restarts.
        activityTimer.cancel()
        activityTimer = Timer("activity timer")
        val time = AtomicLong(currentlyPlayedTime)
        coolDownTimer.cancel()
        activityTimer.schedule(object : TimerTask() {
            override fun run() {
                // With time 3598 and limit 3600, ticks post 3598, 3599 and 3600, and the 3600 tick
                // starts the cooldown.
                if (time.get() <= playingTimeLimit) {
                    coolDownTimerLiveData.postValue(timeFormatter.formatTime(time.get()))
                }
                // On the tick that reaches the limit, the cooldown countdown starts from that
                // moment.
                if (time.get() >= playingTimeLimit) {
                    activityTimer.cancel()
                    startCoolDownTimer(coolDownPeriod)
                }
                time.addAndGet(1)
            }

        }, 0L, 1000L)

    }

    private fun startCoolDownTimer(coolDownPeriod: Long) {
        coolDownTimer.cancel()
        coolDownTimer = Timer("cool down timer")
        // Fires once, coolDownPeriod seconds later, and shows a zeroed clock.
        coolDownTimer.schedule(object : TimerTask() {
            override fun run() {
                coolDownTimerLiveData.postValue("00:00:00")
                activityTimer.cancel()
            }
        }, coolDownPeriod * 1000)
    }
}
