/*
 * Wraps a player's leaderboard details, passing most fields through as live getters and deriving
 * times, progress, playable games and a sort order from them. The two comparison timestamps and
 * the filtered rule list are fixed at construction. The remaining-time getters recompute from the
 * clock and serverTimeOffset on every read. compareTo orders entries by status, then by the
 * limit-reached and joined flags, then by end or start time.
 */
package com.bralevo.middle.leaderboard

import com.bralevo.leaderboards.common.types.domain.AccumulationRule
import com.bralevo.leaderboards.common.types.domain.CompetitorTableItem
import com.bralevo.leaderboards.common.types.domain.CustomAttribute
import com.bralevo.leaderboards.common.types.domain.GamingContextInfo
import com.bralevo.leaderboards.common.types.domain.GamingContextType
import com.bralevo.leaderboards.common.types.domain.LeaderboardPointBasedPrizeSummary
import com.bralevo.leaderboards.common.types.domain.LeaderboardPrizeSummary
import com.bralevo.leaderboards.common.types.domain.PlayerLeaderboardDetails
import java.math.BigDecimal
import java.text.SimpleDateFormat

open class LeaderboardInfo constructor(
    val details: PlayerLeaderboardDetails
) : Comparable<LeaderboardInfo> {
    enum class RegistrationStatus(){NOT_STARTED, IN_PROGRESS, FINISHED, INTERNAL}
    enum class Status() {ACTIVE, NOT_STARTED, PENDING_REVIEW, COMPLETED, CANCELLED_BY_ADMIN, CANCELLED_DUE_TO_NOT_ENOUGH_PARTICIPANTS }

    /**
     * Added to the parsed server time only when the details carry no remaining-time value; the
     * comparison timestamps are fixed at construction, so setting this later does not change them.
     */
    var serverTimeOffset: Long = 0
    private val serverTimeFormat = "yyyy-MM-dd'T'HH:mm:ss"

    /**
     * Returns 0 for null; otherwise parses in the JVM default time zone with a new formatter on
     * each call, and a string not matching the pattern throws ParseException.
     */
    fun toMillis (timeString: String?) : Long {
        if (timeString == null)
            return 0
        val sdf = SimpleDateFormat(serverTimeFormat)
        return sdf.parse(timeString).time
    }

    /**
     * Computed once during construction, so it relies on serverTimeFormat being initialized above
     * it; moving it earlier would give the formatter a null pattern. Without a start string it
     * falls back to the remaining-time value rather than a parsed instant.
     */
    val startTimeForCompare: Long = if (leaderboardStartTime != null) toMillis(leaderboardStartTime)
                                    else millisecondsTillLeaderboardStart
    val endTimeForCompare: Long   = if (leaderboardEndTime != null) toMillis(leaderboardEndTime)
                                    else millisecondsTillLeaderboardEnd

    val bannerUrl get() = details.bannerUrl
    val competitorsTable: List<CompetitorTableItem>? get() = details.competitorsTable
    val customAttributes: List<CustomAttribute>? get() = details.customAttributes
    val description: String? get() = details.description
    val displayName get() = details.displayName
    val eligibleGames: List<String>? get() = details.eligibleGames
    val eventCount get() = details.eventCount
    val eventCountLimit get() = details.eventCountLimit
    val gamingContextInfo: GamingContextInfo get() = details.gamingContextInfo
    val joined get() = details.joined
    val leaderboardEndTime: String? get() = details.leaderboardEndTime
    val leaderboardId get() = details.leaderboardId
    val leaderboardStartTime: String? get() = details.leaderboardStartTime
    val longPrizeDescription: String? get() = details.longPrizeDescription
    val maxParticipantsCount get() = details.maxParticipantsCount
    /**
     * Prefers the server's value; otherwise end instant plus offset minus now, e.g. end 1,000,000,
     * offset 5,000 and now 900,000 give 105,000. A null end string parses as 0, giving a large
     * negative result.
     */
    val millisecondsTillLeaderboardEnd: Long get() = details.millisecondsTillLeaderboardEnd ?: (toMillis(leaderboardEndTime)+serverTimeOffset-System.currentTimeMillis())
    val millisecondsTillLeaderboardStart: Long get() = details.millisecondsTillLeaderboardStart ?: (toMillis(leaderboardStartTime)+serverTimeOffset-System.currentTimeMillis())
    val millisecondsTillRegistrationEnd: Long? get() = details.millisecondsTillRegistrationEnd
    val millisecondsTillRegistrationStart: Long? get() = details.millisecondsTillRegistrationStart
    val minParticipantsCount: Int? get() = details.minParticipantsCount
    val minPointsForPrizeIssue get() = details.minPointsForPrizeIssue
    val name: String? get() = details.name
    val participantsCount get() = details.participantsCount
    val pointBasedLongPrizeDescription: String? get() = details.pointBasedLongPrizeDescription
    val pointBasedPrizeDescription: String? get() = details.pointBasedPrizeDescription
    val pointBasedPrizeIconUrl: String? get() = details.pointBasedPrizeIconUrl
    val pointBasedPrizes: List<LeaderboardPointBasedPrizeSummary>? get() = details.pointBasedPrizes
    val prizeDescription: String? get() = details.prizeDescription
    val prizeIconUrl: String? get() = details.prizeIconUrl
    val prizes get() = details.prizes
    val rank get() = details.rank
    val registrationEndTime: String? get() = details.registrationEndTime
    val registrationStartTime: String? get() = details.registrationStartTime
    /**
     * valueOf throws IllegalArgumentException when the raw string matches no constant name, and
     * the same holds for status below.
     */
    val registrationStatus: RegistrationStatus get() = RegistrationStatus.valueOf(details.registrationStatus)
    val remainingEventCount: Int? get() = details.remainingEventCount
    val score get() = details.score
    val status: Status get() = Status.valueOf(details.status)
    val termsAndConditionsUrl: String? get() = details.termsAndConditionsUrl
    val useCasinoDefaultURL get() = details.useCasinoDefaultURL
    val widgetExternalPageUrl: String? get() = details.widgetExternalPageUrl
    val widgetIconUrl: String? get() = details.widgetIconUrl
    /**
     * Evaluated once at construction and keeps only rules whose triggerType is GAME_ROUND; null
     * when the details have no rule list.
     */
    val leaderboardRules: List<AccumulationRule>? = details.leaderboardRules?.filter { it.triggerType == "GAME_ROUND"}

    /**
     * Integer percentage truncated toward zero, e.g. 3 of 8 events gives 300 / 8 = 37; throws if
     * either count is null or the limit is zero.
     */
    val progress
        get() : Int {return (eventCount!! * 100) / eventCountLimit!!}

    /**
     * Compared with ==, so two null counts also count as reached.
     */
    val isLimitReached
        get() = eventCount == eventCountLimit

    // List of games, if allGames=true - the player is NOT restricted in playing games
    val suitableGames get() : Pair<List<String>, Boolean> {
        val games = mutableListOf<String>()
        var allGames = false
        // Only these two context types contribute; any other type yields an empty list and false.
        when (gamingContextInfo.gamingContextType) {
            GamingContextType.ALL_GAMING_CONTEXT -> allGames = true
            // Games from every selected context are concatenated without removing duplicates, and
            // one context with allGamesSelected sets the flag while the other contexts' games are
            // still collected.
            GamingContextType.SELECTED_GAMING_CONTEXT -> gamingContextInfo.gamingContexts.forEach {
                if (it.allGamesSelected)
                    allGames = true
                it.selectedGames.forEach { game -> games.add(game) }
            }
            else -> {}
        }
        return Pair(games, allGames)
    }

    override fun compareTo(other: LeaderboardInfo): Int {
        // Compare leaderboard statuses, done this way because of the order of enum members
        var res = other.status.ordinal - this.status.ordinal
        if (res != 0 || this.isLimitReached != other.isLimitReached) {
            // Among ACTIVE and NOT_STARTED entries the one that reached its limit comes first, and
            // this return skips the joined check at the end; for equal later statuses with
            // differing limit flags res stays 0.
            if (this.isLimitReached != other.isLimitReached && this.status.ordinal <= Status.NOT_STARTED.ordinal && other.status.ordinal <= Status.NOT_STARTED.ordinal)
                return if (this.isLimitReached) -1 else 1
        }
        else {
            // Reached only for equal status and equal limit flag; a joined entry sorts after one
            // that has not joined.
            res = if (this.joined != other.joined)
                if (this.joined!!) 1 else -1
            else
                if (this.status == Status.ACTIVE)
                    // Because other is compared against this, the later end time, or start time
                    // below, sorts first; other statuses stay at 0.
                    other.endTimeForCompare.compareTo(this.endTimeForCompare)
                else if (this.status == Status.NOT_STARTED)
                    other.startTimeForCompare.compareTo(this.startTimeForCompare)
                else res
        }
        // When both are ACTIVE or NOT_STARTED, a joined mismatch decides the order over the status
        // difference, and the entry that has not joined comes first. It throws if this.joined is
        // null.
        if (this.status.ordinal <= Status.NOT_STARTED.ordinal && other.status.ordinal <= Status.NOT_STARTED.ordinal && this.joined != other.joined)
            return if (!this.joined!!) -1 else 1
        return res
    }
}
