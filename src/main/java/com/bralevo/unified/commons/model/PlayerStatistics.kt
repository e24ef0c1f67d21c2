/*
 * Derives whether a player has placed bets from the lifetime statistics entry typed TOTAL_BETS;
 * wagerState is recomputed on each read and yields UNKNOWN when info, the entry or its amount is
 * missing, or reading it throws.
 */
package com.bralevo.unified.commons.model

import android.util.Log
import com.bralevo.ums.common.types.wallet.response.GetPlayerLifetimeStatisticsInfo

class PlayerStatistics(private val info: GetPlayerLifetimeStatisticsInfo?) {

    enum class WagerState {
        UNKNOWN,
        WAGERED,
        NOT_WAGERED
    }

    val wagerState: WagerState
        get() {
            var num: Float? = null
            try {
                // Only the first entry with exactly that type string is used.
                info?.statisticsList?.firstOrNull { it.statisticsType == TOTAL_BETS }?.monetaryValue?.amount?.let { num = it.toFloat() }
            } catch (e: Exception) {
                Log.e(TAG, "Exception while searching for total player bets ${e.message}")
            }

            return if(num!=null){
                // Zero or negative amounts count as NOT_WAGERED, e.g. 0 gives NOT_WAGERED, 12.5
                // gives WAGERED.
                if (num!! > 0.0f) WagerState.WAGERED else WagerState.NOT_WAGERED
            }else{
                WagerState.UNKNOWN
            }
        }

    companion object StatisticTypes {
        const val TOTAL_BETS = "totalbets"
        val TAG = PlayerStatistics::class.simpleName
    }
}
