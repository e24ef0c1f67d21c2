/*
 * Keeps the client's leaderboard state in step with the server and publishes it as flows that can
 * be filtered per game. init() sends a summary subscribe request, fetches details for each
 * summarised leaderboard into leaderboardDetailsList, then publishes snapshots of that list.
 * Later, server summary notifications refetch one leaderboard and emit an old/new pair. Each
 * snapshot on leaderBoardsStateFlow reschedules timers that emit a pair 30 minutes before a
 * leaderboard starts. The primary widget id is read from and written to a player tag, and reset()
 * cancels what init() started and empties the state, while collectors started at construction keep
 * running.
 */
package com.bralevo.middle.leaderboards

import com.bralevo.core.client.ums.info.PlayerTagValuesData
import com.bralevo.core.client.ums.messages.GetPlayerTagsErrorResponse
import com.bralevo.core.client.ums.messages.GetPlayerTagsRequest
import com.bralevo.core.client.ums.messages.GetPlayerTagsResponse
import com.bralevo.core.client.ums.messages.SetPlayerTagsErrorResponse
import com.bralevo.core.client.ums.messages.SetPlayerTagsRequest
import com.bralevo.core.client.ums.messages.SetPlayerTagsResponse
import com.bralevo.leaderboards.common.types.domain.PlayerLeaderboardSummary
import com.bralevo.leaderboards.common.types.notification.LeaderboardSummaryNotificationInfo
import com.bralevo.leaderboards.gateway.messages.LEADERBOARD_DetailsErrorResponse
import com.bralevo.leaderboards.gateway.messages.LEADERBOARD_DetailsRequest
import com.bralevo.leaderboards.gateway.messages.LEADERBOARD_DetailsResponse
import com.bralevo.leaderboards.gateway.messages.LEADERBOARD_SubscribeSummaryNotificationsErrorResponse
import com.bralevo.leaderboards.gateway.messages.LEADERBOARD_SubscribeSummaryNotificationsRequest
import com.bralevo.leaderboards.gateway.messages.LEADERBOARD_SubscribeSummaryNotificationsResponse
import com.bralevo.leaderboards.gateway.messages.LEADERBOARD_SummaryNotification
import com.bralevo.middle.IMiddleLayer
import com.bralevo.middle.leaderboard.ILeaderboardHelper
import com.bralevo.middle.leaderboard.LeaderboardInfo
import com.bralevo.middle.leaderboard.StubLeaderBoardInfo
import com.bralevo.unified.network.NCNetworkManager
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.corouatines.CompositeJob
import com.bralevo.unified.utils.corouatines.flowTimer
import com.bralevo.unified.utils.corouatines.ioScopeNonCancelable
import com.bralevo.unified.utils.corouatines.onNext
import com.bralevo.unified.utils.corouatines.uiScopeNonCancelable
import com.bralevo.utils.splitAtChar
import java.text.SimpleDateFormat
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

class LeaderboardHelper(private val middleLayer: IMiddleLayer) : ILeaderboardHelper{

    companion object{
        /**
         * Name of the player tag that stores the primary widget; both the get and set tag calls
         * use it.
         */
        private const val TAG_NAME = "pub/casino/client/widgets/primary"
        /**
         * Prefix of the tag value; sendSetPrimaryWidgetRequest appends the id, so id 42 becomes
         * "type=leaderboard;leaderboard_id=42".
         */
        private const val ID_VALUE_TEMPLATE = "type=leaderboard;leaderboard_id="
    }

    internal val networkManager: NCNetworkManager by lazy {
        middleLayer.network.networkManager
    }
    /**
     * Jobs started by init() and sendSetPrimaryWidgetRequest; reset() cancels them.
     */
    private val jobs = CompositeJob()
    /**
     * One timer job per scheduled leaderboard; cleared each time the schedule is rebuilt and on
     * reset().
     */
    private val timerJobs = CompositeJob()
    private val constructionJobs = CompositeJob()
    /**
     * Snapshots of leaderboardDetailsList. Each emission is a fresh copy, so the state flow always
     * sees a new value.
     */
    internal val leaderBoardsStateFlow : MutableStateFlow<List<LeaderboardInfo>> = MutableStateFlow(emptyList())
    /**
     * Details of the leaderboards named in the last summary response, in summary order.
     */
    internal val leaderBoardsSummaryStateFlow : MutableStateFlow<List<LeaderboardInfo>> = MutableStateFlow(emptyList())
    /**
     * Pairs of (previous, current) info. The shared flow has no replay, so pairs emitted while
     * nobody collects are lost.
     */
    internal val leaderBoardStateChangedSharedFlow  : MutableSharedFlow<Pair<LeaderboardInfo, LeaderboardInfo>> = MutableSharedFlow<Pair<LeaderboardInfo, LeaderboardInfo>>()
    /**
     * Shared between the IO and UI coroutines. makeDetailsRequest replaces an entry whenever fresh
     * details arrive.
     */
    internal val leaderboardDetailsList = CopyOnWriteArrayList<LeaderboardInfo>()

    var leaderBoardPrimaryId : String? = null
    var topMostLeaderBoardInfo: LeaderboardInfo? = null

    /**
     * Read from licensee settings once, on first access.
     */
    override val leaderBoardHtml5Enabled : Boolean by lazy {
         middleLayer.repository.licenseeSettings.leaderBoards.isHtml5Enabled
    }

    init {
        // Reacts only when isLoginSuccessful flips, not to repeated events with the same flag.
        // Errors from the tag request are caught inside onEach, so the collector keeps running.
        constructionJobs.add(
            middleLayer.userService.loginEventFlow.distinctUntilChanged{ old, new ->
                old.isLoginSuccessful == new.isLoginSuccessful
            }.flowOn(Dispatchers.IO).onEach { loginEvent ->
                if (loginEvent.isLoginSuccessful) try { requestPrimaryLeaderBoardId() } catch (e: Throwable) { Logger.e(e) }
            }.onCompletion { }.catch { Logger.e(it) }.launchIn(uiScopeNonCancelable)
        )
        // Rebuilds the timers on every snapshot, including the initial empty list, which only
        // cancels existing timers.
        constructionJobs.add(leaderBoardsStateFlow.onEach { scheduleTimedNotifications(it) }
                     .flowOn(Dispatchers.IO).onEach { }.onCompletion { }.catch { Logger.e(it) }.launchIn(ioScopeNonCancelable)
        )
        // Loads the leaderboards on login and drops them on any other login state. Kept out of
        // jobs, which reset() clears.
        middleLayer.userService.loginEventFlow.distinctUntilChanged(LoginStateComparator)
            .onEach { initOrResetOnLoginEvent(this, it) }
            .catch { Logger.e(it) }.launchIn(uiScopeNonCancelable)
    }

    private val serverTimeFormat = "yyyy-MM-dd'T'HH:mm:ss"

    override fun init() {
        jobs.add(
            ioScopeNonCancelable.launch {
                try {
                    // Details are fetched one after another. Each call also adds its result to
                    // leaderboardDetailsList, so the list is complete before the two emissions
                    // below.
                    val summaryLeaderboards = makeSummaryRequest().map { it.requestDetails() }
                    leaderBoardsSummaryStateFlow.onNext(summaryLeaderboards)
                    // Copies the list so that later changes to it cannot alter the emitted value.
                    leaderBoardsStateFlow.onNext(leaderboardDetailsList.toList())
                } catch (e: Throwable) {
                    Logger.e(e)
                }
            }
        )
        subscribeOnLeaderBoardNotification()
        jobs.add(
            middleLayer.network.reSubscribeEventFlow.flowOn(Dispatchers.IO).onEach {
                // Sends the subscribe request again after a network resubscribe event. The
                // returned summaries are not used here.
                try { makeSummaryRequest() } catch (e: Throwable) { Logger.e(e) }
            }.onCompletion { }.catch { Logger.e(it) }.launchIn(uiScopeNonCancelable)
        )
    }

    override fun reset(){
        // jobs holds what init() starts. The login and schedule collectors started at construction
        // are kept apart and keep running.
        jobs.clear()
        timerJobs.clear()
        leaderBoardsStateFlow.onNext(emptyList())
        leaderBoardsSummaryStateFlow.onNext(emptyList())
        leaderboardDetailsList.clear()
    }

    internal fun subscribeOnLeaderBoardNotification() {
        jobs.add(
            notificationFlow().flowOn(Dispatchers.IO)
                .onEach { summaryNotification ->
                    try {
                    // Captured before requestDetails, because makeDetailsRequest removes the entry
                    // for this id. A leaderboard not seen before is paired with a stub.
                    val oldLeaderboard = leaderboardDetailsList.firstOrNull { leaderBoard ->
                        leaderBoard.leaderboardId == summaryNotification.leaderboardId
                    } ?: StubLeaderBoardInfo()
                    val newLeaderBoard = summaryNotification.requestDetails()
                    // A copy is emitted because the state flow ignores the same (mutated) list instance
                    leaderBoardsStateFlow.emit(leaderboardDetailsList.toList())
                    // Emitted after the state flow, so a collector of the pair can already find
                    // the new entry in the list snapshot.
                    leaderBoardStateChangedSharedFlow.emit(Pair(oldLeaderboard, newLeaderBoard))
                    } catch (e: Throwable) {
                        Logger.e(e)
                    }
                }.flowOn(Dispatchers.IO).onEach { }.onCompletion { }.catch { Logger.e(it) }.launchIn(ioScopeNonCancelable)
        )
    }

    /**
     * A null gameId returns every leaderboard unfiltered; otherwise only those suitable for that
     * game.
     */
    override fun getLeaderboardsUpdatesEmitter(gameId: String?) : Flow<List<LeaderboardInfo>> =
        leaderBoardsStateFlow.map { list ->
            if (gameId == null) list else list.filter { it.isSuitableForGame(gameId) }
        }

    /**
     * Filters the current list directly, without waiting for a flow emission.
     */
    override fun getLeaderboardsByGameId(gameId: String) : List<LeaderboardInfo> = leaderboardDetailsList.filter{ it.isSuitableForGame(gameId) }

    override suspend fun makeDetailsRequest(leaderbordId: Long): LeaderboardInfo {
        Logger.d("Details request: $leaderbordId")
        // apiCall takes the response and error classes plus a block that sends the request. The
        // result is cast to the details response, so a response of any other type throws
        // ClassCastException to the caller.
        val message = networkManager.apiCall(
            responseClass = LEADERBOARD_DetailsResponse::class.java,
            errorResponseClass = LEADERBOARD_DetailsErrorResponse::class.java
        ) { messenger ->
            val request = LEADERBOARD_DetailsRequest().apply {
                leaderboardId = leaderbordId
            }
            ioScopeNonCancelable.launch {
                try {
                    messenger.sendMessage(request)
                } catch (e: Throwable) {
                    Logger.e(e)
                }
            }
        } as LEADERBOARD_DetailsResponse
        // Removes any earlier entry for this id before appending, so each completed request leaves
        // one entry per id at the end of the list.
        leaderboardDetailsList.removeAll { it.leaderboardId == leaderbordId }
        val lbInfo = LeaderboardInfo(message.data.leaderboardDetails)
        // Stores the server time offset with the info; calculateMillisTillStart adds it to the
        // parsed start time.
        lbInfo.serverTimeOffset = middleLayer.umsService.serverTimeOffsetValue.offsetFromCurrentTimezone
        leaderboardDetailsList.add(lbInfo)
        return lbInfo
    }

    override fun leaderBoardNotification(gameId: String) : Flow<Pair<LeaderboardInfo, LeaderboardInfo>> =
        leaderBoardStateChangedSharedFlow.filter { it.second.isSuitableForGame(gameId) }

    override fun leaderBoardSummary(gameId: String) : Flow<List<LeaderboardInfo>> =
        leaderBoardsSummaryStateFlow.map { list -> list.filter { it.isSuitableForGame(gameId) } }

    override fun isFeatureEnabled(): Boolean = middleLayer.repository.licenseeSettings.leaderBoards.isEnabled

    /**
     * suitableGames.second equal to true means the leaderboard applies to all games; otherwise
     * gameId must appear in suitableGames.first.
     */
    fun LeaderboardInfo.isSuitableForGame(gameId: String) : Boolean = suitableGames.second == true || suitableGames.first.contains(gameId)


    /**
     * Sends the summary subscribe request with the client platform, type, language and the
     * player's currency. The currency is null when playerInfoData is null.
     */
    suspend fun makeSummaryRequest(): List<PlayerLeaderboardSummary> {
        val response  = networkManager.apiCall(
            responseClass =  LEADERBOARD_SubscribeSummaryNotificationsResponse::class.java,
            errorResponseClass = LEADERBOARD_SubscribeSummaryNotificationsErrorResponse::class.java
        ) { messenger ->
            val message =  LEADERBOARD_SubscribeSummaryNotificationsRequest().apply {
                clientPlatform = middleLayer.network.networkConfiguration.clientPlatform
                clientType = middleLayer.network.networkConfiguration.clientType
                languageCode = middleLayer.network.networkConfiguration.language
                currencyCode = middleLayer.repository.userInfo.playerInfoData?.currency
            }
            ioScopeNonCancelable.launch {
                try {
                    messenger.sendMessage(message)
                } catch (e: Throwable) {
                    Logger.e(e)
                }
            }
        } as LEADERBOARD_SubscribeSummaryNotificationsResponse
        // The caller receives the summaries from the response; this method does not store them.
        return response.data.leaderboards
    }

    override suspend fun requestPrimaryLeaderBoardId(): String?{
            // Stores the id as well as returning it. On success the value is never null: it is
            // empty when the tag is missing or its value lacks the "type=leaderboard" entry.
            leaderBoardPrimaryId = (networkManager.apiCall(
                responseClass = GetPlayerTagsResponse::class.java,
                errorResponseClass = GetPlayerTagsErrorResponse::class.java
            ) { messenger ->
                val request = GetPlayerTagsRequest().apply {
                    tagNames = listOf(TAG_NAME)
                }
                ioScopeNonCancelable.launch {
                    try {
                        messenger.sendMessage(request)
                    } catch (e: Throwable) {
                        Logger.e(e)
                    }
                }
            } as GetPlayerTagsResponse).getLeaderboardId()
            return leaderBoardPrimaryId
    }

    override suspend fun getLeaderboardsDiscoveryPage(): String {
        return middleLayer.getUrls.getUrl(ILeaderboardHelper.discoveryCode)
    }

    override suspend fun getLeaderboardsDetailsViewPage(): String {
       return middleLayer.getUrls.getUrl(ILeaderboardHelper.detailsCode)
    }

    private suspend fun scheduleTimedNotifications(list: List<LeaderboardInfo>) =
        withContext(Dispatchers.IO) {
            // Cancels the timers from the previous snapshot, so every leaderboard gets at most one
            // pending timer at a time.
            timerJobs.clear()
            val timeOffset: Long = TimeUnit.MINUTES.toMillis(30)
            list.forEach { info ->
                val timeTillActivation = info.calculateMillisTillStart()
                // Only leaderboards more than 30 minutes from their start get a timer. For a start
                // 45 minutes away, the timer fires after 15 minutes, logged as "15:00".
                // Leaderboards that have already started, or start within 30 minutes, are skipped.
                if (timeTillActivation > timeOffset) {
                    Logger.d("${info.displayName} schedule started, time before activation: ${formatTime(timeTillActivation - timeOffset)}")
                    timerJobs.add(
                        flowTimer(
                            timeTillActivation - timeOffset,
                            TimeUnit.MILLISECONDS
                        ).flowOn(Dispatchers.IO).onEach {
                            // Emits the same info as both old and new, which marks the event as a
                            // start warning rather than a change in details.
                            leaderBoardStateChangedSharedFlow.emit(Pair(info, info))
                        }.onCompletion { }.catch { Logger.e(it) }.launchIn(ioScopeNonCancelable)
                    )
                }
            }
        }

    private fun LeaderboardInfo.calculateMillisTillStart(): Long {
        // The start time is parsed as yyyy-MM-dd'T'HH:mm:ss in the JVM default time zone. A parse
        // failure propagates out of scheduleTimedNotifications to the collector's catch, where it
        // is logged.
        val serverTimeActivation = SimpleDateFormat(serverTimeFormat).parse(leaderboardStartTime)!!.time
        // Example: with an offset of 0 and a start one hour after now, the result is 3,600,000 ms.
        // Negative values mean the start has passed.
        return serverTimeOffset + serverTimeActivation - System.currentTimeMillis()
    }

    /**
     * Formats as mm:ss with minutes taken modulo 60, so hours are dropped: 3,723,000 ms (1 h 2 min
     * 3 s) gives "02:03".
     */
    fun formatTime(milliSeconds: Long): String = "%02d:%02d".format(milliSeconds / 60000 % 60, milliSeconds / 1_000 % 60)

    private fun notificationFlow(): Flow<LeaderboardSummaryNotificationInfo> =
        networkManager.registerEventHandler(LEADERBOARD_SummaryNotification::class.java).map { response -> response.data }

    suspend fun LeaderboardSummaryNotificationInfo.requestDetails()  =  makeDetailsRequest(leaderboardId.toLong())

    suspend fun PlayerLeaderboardSummary.requestDetails()  =  makeDetailsRequest(leaderboardId.toLong())


    fun GetPlayerTagsResponse.getLeaderboardId(): String {
        // Takes the first tag with TAG_NAME and splits its value on ';' before parsing. A missing
        // tag passes null and yields an empty string.
        return getLeaderboardId(data.tags.firstOrNull() {
            it.name == TAG_NAME
        }?.value?.split(";"))
    }

    internal fun SetPlayerTagsResponse.getLeaderBoardId(): String {
        return getLeaderboardId(data.tags.firstOrNull() {
            it.name == TAG_NAME
        }?.value?.split(";"))
    }

    private fun  getLeaderboardId(tagValues: List<String>?): String {
        // The exact entry "type=leaderboard" must be present. For example,
        // "type=leaderboard;leaderboard_id=42" splits into two entries, passes this check, and the
        // id entry is then found.
        if (tagValues?.contains("type=leaderboard") == true) {
            return tagValues.firstOrNull{
                // Returns the second element that splitAtChar gives for '=' on the first entry
                // that starts with "leaderboard_id".
                it.startsWith("leaderboard_id")
            }.splitAtChar('=').second
        }
        return ""
    }


    override fun sendSetPrimaryWidgetRequest(id: Long) {
        // Added to jobs, so reset() cancels a request that is still pending. Failures are logged
        // and leave leaderBoardPrimaryId unchanged.
        jobs.add(
            ioScopeNonCancelable.launch {
                try {
                    leaderBoardPrimaryId = (networkManager.apiCall(
                        responseClass = SetPlayerTagsResponse::class.java,
                        errorResponseClass = SetPlayerTagsErrorResponse::class.java
                    ) { messenger ->
                        val request = SetPlayerTagsRequest().apply {
                            tags = listOf(PlayerTagValuesData(TAG_NAME, ID_VALUE_TEMPLATE + id))
                        }
                        ioScopeNonCancelable.launch {
                            try {
                                messenger.sendMessage(request)
                            } catch (e: Throwable) {
                                Logger.e(e)
                            }
                        }
                    } as SetPlayerTagsResponse).getLeaderBoardId()
                } catch (e: Throwable) {
                    Logger.e(e)
                }
            })
    }
}
