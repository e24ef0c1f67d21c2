/*
 * Decides which leaderboards a game scene widget or dialog may show, fills and styles the
 * leaderboard widget and notification views, and derives timing from server date strings. The
 * eligibility checks combine several conditions: a status|joined key looked up in fixed lists, the
 * derived unjoinable flag, the 30-minute start window and the presence of URLs. Times come from
 * parsing a zone-less date string, adding the server offset and subtracting the device clock. Both
 * the countdown text and the rule timing build on that calculation. Accumulation rules for a game
 * are gathered from the all-context and selected-context rules, then joined where one ends exactly
 * where another starts.
 */
package com.bralevo.unified.leaderboard

import android.os.CountDownTimer
import androidx.core.view.isVisible
import com.bralevo.leaderboards.common.types.domain.AccumulationRule
import com.bralevo.leaderboards.common.types.domain.GamingContextDetails
import com.bralevo.leaderboards.common.types.domain.GamingContextType
import com.bralevo.middle.leaderboard.LeaderboardInfo
import com.bralevo.middle.leaderboard.LeaderboardInfo.RegistrationStatus
import com.bralevo.middle.leaderboard.LeaderboardInfo.Status
import com.bralevo.middle.model.config.lobby.style.ButtonStyle
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.leaderboard.customview.LeaderBoardNotification
import com.bralevo.unified.leaderboard.customview.LeaderBoardWidget
import com.bralevo.unified.leaderboard.gamescenewidget.Icon
import com.bralevo.unified.leaderboard.gamescenewidget.LeaderBoardViewModel
import com.bralevo.unified.leaderboard.gamescenewidget.LeaderBoardViewModel.WidgetPosition
import com.bralevo.unified.leaderboard.gamescenewidget.NotificationData
import com.bralevo.unified.utils.extentions.applyBasicStyle
import com.bralevo.unified.utils.extentions.applyStyle
import com.bralevo.unified.utils.extentions.parseColor
import com.bralevo.unified.utils.extentions.setBgImage
import java.text.SimpleDateFormat
import kotlinx.coroutines.flow.Flow

const val serverTimeFormat = "yyyy-MM-dd'T'HH:mm:ss"

/**
 * Entries are matched against keys built as the status name, a bar, then JOINED or NOT_JOINED, so
 * a leaderboard the player has not joined only passes while it is ACTIVE or NOT_STARTED.
 */
val availableLeaderBoardsStatuses: List<String> = listOf(
    "ACTIVE|JOINED",
    "ACTIVE|NOT_JOINED",
    "NOT_STARTED|JOINED",
    "NOT_STARTED|NOT_JOINED",
    "CANCELLED_BY_ADMIN|JOINED",
    "CANCELLED_DUE_TO_NOT_ENOUGH_PARTICIPANTS|JOINED",
    "CANCELLED_BY_ADMIN|JOINED",
    "PENDING_REVIEW|JOINED",
    "COMPLETED|JOINED",
)
/**
 * The dialog only accepts leaderboards that are running or about to start; finished, cancelled and
 * pending ones are left out even when joined.
 */
val availableLeaderBoardsDialogStatuses: List<String> = listOf(
    "ACTIVE|JOINED",
    "ACTIVE|NOT_JOINED",
    "NOT_STARTED|JOINED",
    "NOT_STARTED|NOT_JOINED",
)

/**
 * Each of the three alternatives requires the player not to have joined, so a joined leaderboard
 * is never unjoinable. When not joined, the result is true if the status is terminal or pending,
 * if the participant count has reached the maximum (for example 100 of 100), or if registration is
 * FINISHED or INTERNAL.
 */
val LeaderboardInfo.unjoinable: Boolean
    get() {
        return (
            status == Status.PENDING_REVIEW || status == Status.COMPLETED || status == Status.CANCELLED_DUE_TO_NOT_ENOUGH_PARTICIPANTS || status == Status.CANCELLED_BY_ADMIN
        ) &&
            !joined || (
            !joined &&
                maxParticipantsCount != null &&
                participantsCount != null &&
                maxParticipantsCount.toInt() == participantsCount.toInt()
            ) || (
            registrationStatus == RegistrationStatus.FINISHED || registrationStatus == RegistrationStatus.INTERNAL
            ) &&
            !joined
    }

/**
 * All conditions must hold: status key in the scene list, start no more than 30 minutes ahead or
 * already past, a non-blank icon, either the default casino page or a non-blank external page, not
 * unjoinable, and the event count not yet at its limit.
 */
fun LeaderboardInfo.isAllowedForGameScene() : Boolean {
    return availableLeaderBoardsStatuses.contains("$status|${if (joined) "JOINED" else "NOT_JOINED"}") &&
        startsInLessThan30Min() &&
        !widgetIconUrl.isNullOrBlank() &&
        (
            useCasinoDefaultURL || (
                useCasinoDefaultURL == false && !widgetExternalPageUrl.isNullOrBlank()
                )
            ) &&
        !unjoinable &&
        !eventsCompleted()
}

/**
 * Same checks as for the game scene, but with the narrower dialog status list and without the
 * completed-events check.
 */
fun LeaderboardInfo.isAllowedForDialog() : Boolean {
    return availableLeaderBoardsDialogStatuses.contains("$status|${if (joined) "JOINED" else "NOT_JOINED"}") &&
        startsInLessThan30Min() &&
        !widgetIconUrl.isNullOrBlank() &&
        (
            useCasinoDefaultURL || (
                useCasinoDefaultURL == false && !widgetExternalPageUrl.isNullOrBlank()
                )
            ) &&
        !unjoinable
}

/**
 * A null style leaves every colour and size untouched; each label section is applied only when its
 * key is present in the style content.
 */
fun LeaderBoardWidget.applyStyle(style: Style?) {
    style?.let {
        colorOuterCircle = style.progressOuterCircleColor.parseColor()
        colorInnerCircle = style.progressInnerCircleColor.parseColor()
        colorProgress = style.progressColor.parseColor()
        colorCompleted = style.colorProgressCompleted.parseColor()
        colorSelectedCircle = style.buttonSelectedColor.parseColor()
        val textStyle = it.content["label:text"]
        textStyle?.run {
            // Inside run the receiver is the text style, so the widget's text size has to be
            // reached through the labelled this; a missing size falls back to 12 dp before
            // conversion to pixels.
            this@applyStyle.textSize = AndroidUtils.dpToPixels(context, this.textSize?.toInt() ?: 12).toFloat()
            colorTextBackground = this.textBackground.parseColor()
            colorText = this.textColor.parseColor()
        }
        val prizeTextStyle = it.content["label:text_prize"]
        prizeTextStyle?.run {
            textSizePrize = AndroidUtils.dpToPixels(context, this.textSize?.toInt() ?: 12).toFloat()
            colorTextBackgroundPrize = this.textBackground.parseColor()
            colorTextPrize = this.textColor.parseColor()
        }
    }
}

/**
 * The limit is 1,800,000 ms and the comparison is inclusive; a start in the past gives a negative
 * value, so a leaderboard that has already started also passes.
 */
fun LeaderboardInfo.startsInLessThan30Min(): Boolean {
    return this.calculateMillisTillStart() <= 30 * 60 * 1000
}

/**
 * The title and message entries are cast to ButtonStyle, so a different style type stored under
 * those keys throws a ClassCastException.
 */
fun LeaderBoardNotification.applyStyle(notificationStyle: Style?) {
    notificationStyle?.let {
        notificationTitle?.applyStyle(it.content["label:title"] as ButtonStyle?)
        notificationMessage?.applyStyle(it.content["label:message"] as ButtonStyle?)
        notificationContainer.applyBasicStyle(it.content["view:background"])
    }
}

/**
 * The icon is made visible first so a view reused after a NONE notification shows it again; with
 * no image style for the icon's key it stays visible with its previous image. Without a style the
 * icon is left as it is, and the message flow is returned for the caller to collect.
 */
fun LeaderBoardNotification.fillOut(notificationStyle: Style?, data: NotificationData): Flow<String> {
    notificationTitle.text = data.title
    notificationStyle?.let {
        notificationIcon.isVisible = true
        when (data.icon) {
            Icon.NONE -> {
                notificationIcon.isVisible = false
            }
            Icon.CANCELED -> {
                val style = it.content["imageview:lb_canceled"]
                if (style != null) notificationIcon?.applyStyle(style)
            }
            Icon.COMPLETED -> {
                val style = it.content["imageview:lb_completed"]
                if (style != null) notificationIcon?.applyStyle(style)
            }
            Icon.FINISHED -> {
                val style = it.content["imageview:lb_finished"]
                if (style != null) notificationIcon?.applyStyle(style)
            }
        }
    }
    return data.message
}

fun LeaderBoardWidget.fillOut(info: LeaderboardInfo?, widgetPosition: LeaderBoardViewModel.WidgetPosition = LeaderBoardViewModel.WidgetPosition.TOP_MOST) {
    // A null info hides the widget and leaves the rest of its state as it was.
    isVisible = info != null
    isClickable = true
    info?.let {
        // The prize background is used when the score has reached the minimum and the rank falls
        // inclusively in any prize range, for example rank 3 with a prize covering 1..5 and a
        // score of 50 against a minimum of 40.
        isPrizeTextBackground = (info.run {
            score != null && minPointsForPrizeIssue != null && score.compareTo(minPointsForPrizeIssue) >= 0 && prizes.any { prize ->
                rank.toInt() in prize.loRank..prize.hiRank
            }
        })
        setBgImage(
            if (info.widgetIconUrl.isNullOrBlank()) "https://assets.example/unified/games/assets/ashhwt/icons/icons_no_game_names/ashhwt_icon_10x10.png" else info.widgetIconUrl,
            null,
            null,
            false
        )
        // Rank text is cleared first so statuses that show no rank do not keep an older value.
        text = ""
        if (info.status == Status.ACTIVE && info.joined) {
            text = "#${info.rank}"
        }
        // This is an integer percent of events done: 3 of 12 gives 300 / 12 = 25. The SECOND
        // position and a missing or zero limit give 0, which also avoids dividing by zero.
        progress = (if (widgetPosition != WidgetPosition.SECOND && info.eventCountLimit != null && info.eventCountLimit.toInt() > 0) (info.eventCount.toInt() * 100) / info.eventCountLimit.toInt() else 0)
        // Cancelling first stops a timer from an earlier fill from writing over the text set now.
        countDownTimer?.cancel()
        when (info.status) {
            Status.ACTIVE, Status.CANCELLED_BY_ADMIN,
            Status.CANCELLED_DUE_TO_NOT_ENOUGH_PARTICIPANTS, Status.PENDING_REVIEW
            -> {
                if (info.joined) {
                    text = "#${info.rank}"
                }
                progress = (if (widgetPosition != WidgetPosition.SECOND && info.eventCountLimit != null && info.eventCountLimit.toInt() > 0) (info.eventCount.toInt() * 100) / info.eventCountLimit.toInt() else 0)
            }
            Status.NOT_STARTED -> {
                // A countdown runs only when the start is at most 30 minutes away and still in the
                // future; at or past the start the text stays empty.
                if (info.startsInLessThan30Min()) {
                    val millis = info.calculateMillisTillStart()
                    if (millis > 0) {
                        text = formatTime(millis)
                        // Ticks once per second, rewriting the text as mm:ss, and settles on 00:00
                        // when time runs out.
                        countDownTimer = object : CountDownTimer(millis, 1000) {
                            override fun onTick(millisUntilFinished: Long) {
                                text = formatTime(millisUntilFinished)
                            }

                            override fun onFinish() {
                                text = "00:00"
                            }
                        }
                        countDownTimer?.start()
                    }
                }
            }
            else -> {}
        }
    }
}

/**
 * Uses equality, so a null limit never counts as completed, and neither does a count that has
 * passed the limit.
 */
fun LeaderboardInfo.eventsCompleted(): Boolean {
    return this.eventCount == this.eventCountLimit
}

/**
 * The pattern holds no zone, so the string is parsed in the device's default time zone. Adding the
 * server offset and subtracting the current device time gives the remaining milliseconds, which is
 * negative once the start has passed. An unparsable string makes parse throw a ParseException.
 */
fun LeaderboardInfo.calculateMillisTillStart(): Long {
    return SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(this.leaderboardStartTime)
        .time + this.serverTimeOffset - System.currentTimeMillis()
}

fun AccumulationRule.calculateMillisTillStart(serverTimeOffset: Long): Long {
    return SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(this.startDateTime).time + serverTimeOffset - System.currentTimeMillis()
}

fun AccumulationRule.calculateMillisTillEnd(serverTimeOffset: Long): Long {
    return SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(this.endDateTime).time + serverTimeOffset - System.currentTimeMillis()
}

/**
 * Returns an absolute time on the device clock rather than a remaining duration.
 */
fun convertDateToMillis(date: String, serverTimeOffset: Long): Long {
    return SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(date).time + serverTimeOffset
}

/**
 * Missing rules give an empty list. A selected-context rule is kept when any of its codes,
 * converted to Long, names a gaming context that matches this game for the default casino mobile
 * client; codes with no context are ignored.
 */
fun LeaderboardInfo.timedRulesForGame(gameCode: String): List<AccumulationRule> {
    val allRules = leaderboardRules?.filter {
        it.gameRoundRuleInfo.gamingContextType == GamingContextType.ALL_GAMING_CONTEXT
    } ?: emptyList()
    val customRules = leaderboardRules?.filter {
        it.gameRoundRuleInfo.gamingContextType == GamingContextType.SELECTED_GAMING_CONTEXT
    }?.filter { rule ->
        rule.gameRoundRuleInfo.gamingContextCodes.any { code ->
            gamingContextInfo.gamingContexts.find { it.code == code.toLong() }?.matches(gameCode = gameCode) ?: false
        }
    } ?: emptyList()
    val timedRules = allRules + customRules
    return mergeAccumulationRules(timedRules)
}

/**
 * Each rule is copied into a new AccumulationRule carrying only the start, the end and the two
 * millisecond fields, so the input rules are not modified.
 */
fun mergeAccumulationRules(sourceList: List<AccumulationRule>): List<AccumulationRule> {
    val result = mutableListOf<AccumulationRule>()

    sourceList.forEach { rule ->
        val newRule = AccumulationRule().apply {
            startDateTime = rule.startDateTime
            endDateTime = rule.endDateTime
            millisecondsTillRuleStart = rule.millisecondsTillRuleStart
            millisecondsTillRuleEnd = rule.millisecondsTillRuleEnd
        }
        // Новое правило сливается со смежными уже добавленными правилами, а они удаляются из результата

        result.iterator().apply {
            while(hasNext()) {
                val nextRule = next()
                // Adjacency is exact string equality of the date texts. For example, with
                // 10:00-11:00 already in the result, a new 11:00-12:00 hits the second branch,
                // takes 10:00 as its start, removes the old entry and is added as 10:00-12:00.
                // Ranges that overlap without touching stay separate.
                if (newRule.endDateTime == nextRule.startDateTime) {
                    newRule.endDateTime = nextRule.endDateTime
                    newRule.millisecondsTillRuleEnd = nextRule.millisecondsTillRuleEnd
                    remove()
                } else if (nextRule.endDateTime == newRule.startDateTime) {
                    newRule.startDateTime = nextRule.startDateTime
                    newRule.millisecondsTillRuleStart = nextRule.millisecondsTillRuleStart
                    remove()
                }
            }

            result.add(newRule)
        }
    }

    return result
}

/**
 * All three tests must pass, and each is met either by its all-selected flag or by the value
 * appearing in the selected list.
 */
fun GamingContextDetails.matches(clientType: String = "casino", clientPlatform: String = "mobile", gameCode: String) : Boolean {
    return (allClientPlatformsSelected || selectedClientPlatforms.contains(clientPlatform)) &&
            (allClientTypesSelected || selectedClientTypes.contains(clientType)) &&
            (allGamesSelected || selectedGames.contains(gameCode))
}

/**
 * Minutes and seconds are each taken modulo 60, so 125,000 ms gives 02:05 and whole hours are not
 * shown.
 */
fun formatTime(milliSeconds: Long): String {
    return String.format("%02d:%02d", milliSeconds / (60 * 1000) % 60, milliSeconds / 1000 % 60)
}
