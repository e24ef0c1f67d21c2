/*
 * Loads the player's casino and sportsbook statistics through wallet-service calls and exposes
 * them to the dialog as LiveData, along with a loading flag, a continue-button signal and a
 * countdown. getStatistic creates its LiveData lazily and starts loadData only then. loadData
 * makes four sequential requests on the IO dispatcher and posts one filled Data.
 * enableContinueButton either emits at once or starts a SlovakianCountDownTimer that feeds the
 * timer LiveData. clear drops the lazily built LiveData so the next calls rebuild it and load
 * again.
 */
package com.bralevo.unified.dialogs.slovakia

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bralevo.middle.MiddleLayer
import com.bralevo.ums.client.wallet.proxy.api.IWalletService
import com.bralevo.ums.common.types.wallet.response.GetPlayerLifetimeStatisticsInfo
import com.bralevo.ums.common.types.wallet.response.GetTransactionTotalAmountsInfo
import com.bralevo.ums.gateway.wallet.messages.UMSGW_GetPlayerLifetimeStatisticsErrorResponse
import com.bralevo.ums.gateway.wallet.messages.UMSGW_GetPlayerLifetimeStatisticsResponse
import com.bralevo.ums.gateway.wallet.messages.UMSGW_GetTransactionTotalAmountsErrorResponse
import com.bralevo.ums.gateway.wallet.messages.UMSGW_GetTransactionTotalAmountsResponse
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext


const val SB = "SB"
const val CASINO = "Casino"
const val TOTAL_WIN = "totalwins"
const val TOTAL_BET = "totalbets"

const val pattern = "yyyy-MM-dd HH:00:00"

class SlovakianViewModel(
    private val middleLayer: MiddleLayer,
    private val continueButtonEnabledImmediately: Boolean
) : ViewModel() {

    private val networkManager = middleLayer.network.networkManager
    /**
     * Null until getStatistic runs; clear and onCleared reset it.
     */
    private var mutableStatistic: MutableLiveData<Data>? = null
    private var enableContinueButton: MutableLiveData<Unit>? = null
    private val _loadingLiveData = MutableLiveData<Boolean>()
    /**
     * Fed from the countdown's timer thread, so only postValue is used on it.
     */
    private val _timerValueLiveData = MutableLiveData<Long>()

    fun getStatistic(): LiveData<Data>? {
        if (mutableStatistic == null) {
            mutableStatistic = MutableLiveData()
            loadData()
        }
        return mutableStatistic
    }

    fun getLoadingLiveData(): LiveData<Boolean> = _loadingLiveData
    fun getTimerValueLiveData(): LiveData<Long> = _timerValueLiveData

    fun clear() {
        mutableStatistic = null
        enableContinueButton = null
    }

    /**
     * Minutes and seconds are fixed to zero, so a time of 14:37:52 is sent as 14:00:00.
     */
    private fun currentDate(): String =
        SimpleDateFormat("yyyy-MM-dd HH:00:00", Locale.getDefault()).format(Date()).toString()

    /**
     * In the delayed branch, the shown code puts values only into the timer LiveData, not into
     * this one.
     */
    fun enableContinueButton(): MutableLiveData<Unit>? {
        if (enableContinueButton == null) {
            enableContinueButton = MutableLiveData()
            if (continueButtonEnabledImmediately) {
                enableContinueButton?.value = Unit
            } else {
                // The configured delay is passed as the starting second count, with ticks one
                // second apart.
                val delay = middleLayer.repository.licenseeSettings.slovakianAfterLoginPopup.continueButtonDelay
                SlovakianCountDownTimer(
                    _timerValueLiveData,
                    delay, 1
                ).start()
            }
        }
        return enableContinueButton
    }

    /**
     * Month-to-date totals, from the first day of the month to the current hour. The !! throws
     * when apiCall returns null, and loadData's catch handles that.
     */
    private suspend fun getBalanceTransactionAmount(product: String): UMSGW_GetTransactionTotalAmountsResponse = networkManager.apiCall(
        UMSGW_GetTransactionTotalAmountsResponse::class.java, UMSGW_GetTransactionTotalAmountsErrorResponse::class.java,
        {
            it.getServiceImplementation(IWalletService::class.java).getTransactionTotalAmounts(
                null,
                null,
                firstDateOfCurrentMonth,
                currentDate(),
                product
            )
        }
    )!!

    /**
     * Moves the day to the month's first and the hour to 0, so the 15th at 14:37 becomes the 1st
     * at 00:00:00.
     */
    private val firstDateOfCurrentMonth: String
        get() {
            val currentCalendar = Calendar.getInstance()
            currentCalendar[Calendar.DATE] = currentCalendar.getActualMinimum(Calendar.DATE)
            currentCalendar[Calendar.HOUR_OF_DAY] = currentCalendar.getActualMinimum(Calendar.HOUR_OF_DAY)
            return SimpleDateFormat("yyyy-MM-dd HH:00:00", Locale.getDefault()).format(currentCalendar.time)
        }

    /**
     * Requests both lifetime statistic types for one product; loadData picks each out by its
     * statisticsType.
     */
    private suspend fun getLifeTimeStatistic(product: String): UMSGW_GetPlayerLifetimeStatisticsResponse =
        networkManager.apiCall(
            UMSGW_GetPlayerLifetimeStatisticsResponse::class.java, UMSGW_GetPlayerLifetimeStatisticsErrorResponse::class.java,
            {
                it.getServiceImplementation(IWalletService::class.java).getPlayerLifetimeStatistics(
                    null,
                    null,
                    listOf("totalwins", "totalbets"),
                    null,
                    product
                )
            }
        )!!

    private fun loadData() {
        _loadingLiveData.value = true
        val data = Data()
        val context = Dispatchers.IO + Job()
        viewModelScope.launch(EmptyCoroutineContext) {
            try {
                val result = withContext(context) {
                    // The four requests run one after another, so any exception skips the rest and
                    // no Data is posted.
                    val casino = getLifeTimeStatistic("Casino")
                    // A missing statistic gives a null monetaryValue, and the string becomes "null
                    // null". A response of another data type throws ClassCastException, which is
                    // caught below.
                    val totalBetsCasino = (casino.data as GetPlayerLifetimeStatisticsInfo).statisticsList
                        .firstOrNull { it.statisticsType == "totalbets" }
                        ?.monetaryValue
                    val totalWinsCasino = (casino.data as GetPlayerLifetimeStatisticsInfo).statisticsList
                        .firstOrNull { it.statisticsType == "totalwins" }
                        ?.monetaryValue
                    data.totalBetsCasino = totalBetsCasino?.amount.toString() + " " + totalBetsCasino?.currencyCode
                    data.totalWinsCasino = totalWinsCasino?.amount.toString() + " " + totalWinsCasino?.currencyCode

                    val sb = getLifeTimeStatistic("SB")
                    val totalBetsSB = (sb.data as GetPlayerLifetimeStatisticsInfo).statisticsList
                        .firstOrNull { it.statisticsType == "totalbets" }
                        ?.monetaryValue
                    val totalWinsSB = (sb.data as GetPlayerLifetimeStatisticsInfo).statisticsList
                        .firstOrNull { it.statisticsType == "totalwins" }
                        ?.monetaryValue
                    data.totalBetsSB = totalBetsSB?.amount.toString() + " " + totalBetsSB?.currencyCode
                    data.totalWinsSB = totalWinsSB?.amount.toString() + " " + totalWinsSB?.currencyCode

                    val balanceCasino = getBalanceTransactionAmount("Casino")
                    val monthlyBetsCasino = (balanceCasino.data as GetTransactionTotalAmountsInfo).totalBet
                    val monthlyWinsCasino = (balanceCasino.data as GetTransactionTotalAmountsInfo).totalWin
                    data.monthlyBetsCasino = monthlyBetsCasino?.amount.toString() + " " + monthlyBetsCasino?.currencyCode
                    data.monthlyWinsCasino = monthlyWinsCasino?.amount.toString() + " " + monthlyWinsCasino?.currencyCode

                    val balanceSB = getBalanceTransactionAmount("SB")
                    val monthlyBetsSB = (balanceSB.data as GetTransactionTotalAmountsInfo).totalBet
                    val monthlyWinsSB = (balanceSB.data as GetTransactionTotalAmountsInfo).totalWin
                    data.monthlyBetsSB = monthlyBetsSB?.amount.toString() + " " + monthlyBetsSB?.currencyCode
                    data.monthlyWinsSB = monthlyWinsSB?.amount.toString() + " " + monthlyWinsSB?.currencyCode
                    data
                }
                // If clear ran during the load, the field is null and the result is dropped.
                mutableStatistic?.postValue(result)
                _loadingLiveData.postValue(false)
            } catch (e: Throwable) {
                // Failures are swallowed; the loading state is cleared
                if (e is CancellationException) {
                    // Cancellation is rethrown so the coroutine still ends as cancelled, and the
                    // loading flag is left unchanged.
                    throw CancellationException("Cancellation of " + Thread.currentThread().stackTrace[2].className, e)
                }
                // The statistic LiveData then never gets a value.
                _loadingLiveData.postValue(false)
            }
        }
    }

    override fun onCleared() {
        mutableStatistic = null
    }

    /**
     * Posts the seconds left right away and then once per interval. A start of 3 posts 3, 2, 1, 0
     * at 0, 1, 2 and 3 seconds, then stops. A start of 0 posts 0 at once, which closes the dialog.
     */
    internal class SlovakianCountDownTimer(
        private val tickLiveData: MutableLiveData<Long>,
        startTimeInSeconds: Long,
        private val intervalInSeconds: Long
    ) {

        /**
         * A Timer starts its own thread. The task and the timer are cancelled when the countdown
         * reaches zero.
         */
        private val timer = Timer()
        /**
         * Holds the remaining seconds; the TimerTask reads and decrements it on the timer's
         * thread.
         */
        private val timeLeftInSeconds = AtomicLong(startTimeInSeconds)

        fun start() =
            timer.schedule(object : TimerTask() {
                override fun run() {
                    tickLiveData.postValue(timeLeftInSeconds.get())
                    if (timeLeftInSeconds.get() == 0L) {
                        // This stops this task and the timer's thread. The decrement below still
                        // runs once, so the counter ends at -1, which is never posted.
                        cancel()
                        timer.cancel()
                    }
                    timeLeftInSeconds.decrementAndGet()
                }
            }, 0, TimeUnit.SECONDS.toMillis(intervalInSeconds))
    }
}

/**
 * The player's casino and sportsbook statistics the Slovakian after-login popup shows: lifetime
 * and this month's bets and wins, each as "amount currency".
 */
class Data {
    /**
     * Each field stays empty until loadData fills it.
     */
    var totalBetsCasino: String = ""
    var totalWinsCasino: String = ""
    var totalBetsSB: String = ""
    var totalWinsSB: String = ""
    var monthlyBetsCasino: String = ""
    var monthlyWinsCasino: String = ""
    var monthlyBetsSB: String = ""
    var monthlyWinsSB: String = ""
}
