package com.bralevo.middle.jackpot.network

import com.bralevo.middle.jackpot.JackpotManager
import okhttp3.ResponseBody

/**
 * Reads the jackpots out of a jackpot server's answer (each server has its own format).
 */
interface JackpotParser {
    fun parse(responseBody: ResponseBody): JackpotManager.Jackpots
}
