/*
 * Declares the jackpot contract: a start hook, a text flow for one game's jackpot and a suspend
 * fetch of current jackpots, plus two holder types. JackpotInfo keeps amounts in a SparseArray and
 * reports the largest one. Its companion projects an amount forward by step for each whole elapsed
 * second.
 */
package com.bralevo.middle.jackpot

import android.util.SparseArray
import com.bralevo.unified.commons.model.GameInfo
import kotlinx.coroutines.flow.Flow

interface JackpotManager {
    fun onStart()

    fun getSimpleGameJackpotFlow(gameInfo: GameInfo): Flow<String>

    /** The jackpots the provider of the player's login state gives now; empty without any. */
    suspend fun getInstantJackpotList(): List<JackpotInfo>

    class JackpotInfo(
        val jackpotId: String,
        val values: SparseArray<Long> = SparseArray(),
        var seedAmount: Int? = 0,
        var step: Double = 0.0, // Number of credits given per second
        var previousJackpotAmount: Long = 0,
        var tickCount: Long = 0 // The sequence number of current tick.
    ) {
        // Fixed when the object is created; later changes to the fields do not update it.
        val timeStamp: Long = System.currentTimeMillis()

        val jackpotAmount: Long
            get() {
                // Empty values give 0, and because the maximum starts at 0, negative values also
                // give 0.
                var maxAmount = 0.toLong()
                for (i in 0 until values.size()) {
                    val value = values.valueAt(i)
                    if (value != null && value > maxAmount) {
                        maxAmount = value
                    }
                }

                return maxAmount
            }

        fun increaseTickCount() {
            tickCount += 1
        }

        companion object {
            fun calculateFakeJackpotIncrease(
                amount: Double,
                step: Double,
                updatedTime: Long
            ): Double {
                // Integer division drops partial seconds: amount 100.0, step 2.5 and 3.9 s elapsed
                // give 3 × 2.5, so 107.5.
                return amount + ((System.currentTimeMillis() - updatedTime) / 1000) * step
            }
        }
    }

    data class Jackpots(
        val list: List<JackpotInfo>,
        val executeInterval: Long = NO_EXECUTE_INTERVAL
    ) {
        /**
         * -1 marks that there is no interval, and empty() uses this default.
         */
        val hasExecuteInterval = executeInterval != NO_EXECUTE_INTERVAL

        companion object {
            fun empty(): Jackpots {
                return Jackpots(emptyList())
            }

            const val NO_EXECUTE_INTERVAL: Long = -1
        }
    }
}
