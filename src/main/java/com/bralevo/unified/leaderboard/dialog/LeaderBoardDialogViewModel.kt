/*
 * Exposes a game's leaderboards to a dialog as LiveData and handles taps on them. Updates from the
 * helper are filtered to dialog-allowed entries and ordered highest first. A tap opens the
 * leaderboard's details page when the host activity can navigate externally, asks for it to become
 * the primary widget when it ranks at or above the current top-most one, and then sends an
 * analytics event.
 */
package com.bralevo.unified.leaderboard.dialog

import android.app.Application
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.leaderboard.LeaderboardInfo
import com.bralevo.middle.leaderboards.LeaderboardHelper
import com.bralevo.nativeclient.analytics.GameAnalytics
import com.bralevo.unified.LobbyApplication
import com.bralevo.unified.commons.analytics.Events
import com.bralevo.unified.commons.webkit.ExternalPageNavigator
import com.bralevo.unified.commons.webkit.ExternalPageParams
import com.bralevo.unified.leaderboard.isAllowedForDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class LeaderBoardDialogViewModel(application: Application, val gameCode: String) : AndroidViewModel(application) {
    /**
     * The cast throws ClassCastException unless the application is a LobbyApplication.
     */
    val middleLayer: MiddleLayer = (application as LobbyApplication).middleLayer
    private val leaderBoardHelper: LeaderboardHelper = middleLayer.leaderboardHelper
    /**
     * Filtering runs before sorting, and reversing the natural order puts the highest-ranked entry
     * first.
     */
    val leaderBoardsLiveData: LiveData<List<LeaderboardInfo>> = leaderBoardHelper.getLeaderboardsUpdatesEmitter(gameCode)
        .map { it.filter(LeaderboardInfo::isAllowedForDialog).sorted().reversed() }
        .asLiveData()

    fun onClick(navigator: FragmentActivity?, leaderBoardInfo: LeaderboardInfo) {
        (navigator as? ExternalPageNavigator)?.let {
            val context = Dispatchers.IO + Job()
            viewModelScope.launch {
                // Any failure, cancellation included, is silently dropped
                runCatching {
                    val page = withContext(context) { leaderBoardHelper.getLeaderboardsDetailsViewPage() }
                    // The match ignores case, so "[LEADERBOARDID]" is also replaced.
                    val url = page.replace("[leaderboardId]", leaderBoardInfo.leaderboardId.toString(), true)
                    it.openUrl(ExternalPageParams(url), true)
                }
            }
        }
        // A null top-most leaderboard makes this false through the extension below, so no request
        // is sent.
        if (leaderBoardInfo >= leaderBoardHelper.topMostLeaderBoardInfo) {
            leaderBoardHelper.sendSetPrimaryWidgetRequest(leaderBoardInfo.leaderboardId)
        }
        GameAnalytics.instance.tracker.sendEvent(Events.just("lb_widget_click")
                .withPlaceholder("{lb_id}", leaderBoardInfo.leaderboardId.toString())
                .withPlaceholder("{lb_status}", leaderBoardInfo.status.name)
                .withPlaceholder("{gameId}", gameCode))
    }
}

/**
 * A null other sorts above the receiver, so "x >= null" is false.
 */
private operator fun LeaderboardInfo.compareTo(other: LeaderboardInfo?): Int {
    other ?: return -1
    // Other is smart-cast to non-null here, so this resolves to the member comparison, not to this
    // extension.
    return compareTo(other)
}
