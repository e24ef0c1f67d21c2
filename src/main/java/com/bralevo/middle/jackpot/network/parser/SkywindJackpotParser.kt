/*
 * Turns a JSON array of Skywind jackpots into JackpotManager.Jackpots. parse reads the whole body
 * as text and lets Gson build the list through Token. Each record then becomes a JackpotInfo that
 * holds its largest pool amount in hundredths.
 */
package com.bralevo.middle.jackpot.network.parser

import com.google.gson.Gson
import com.bralevo.middle.jackpot.JackpotManager
import com.bralevo.middle.jackpot.network.JackpotParser
import com.bralevo.middle.jackpot.network.data.SkywindJackpotInfo

import java.io.IOException
import java.math.BigDecimal

import okhttp3.ResponseBody

class SkywindJackpotParser : JackpotParser {
    @Throws(IOException::class)
    override fun parse(responseBody: ResponseBody): JackpotManager.Jackpots {
        val str = responseBody.string()
        val gson = Gson()
        val type = Token().type
        // Token keeps the generic element type, so Gson builds SkywindJackpotInfo objects rather
        // than plain maps.
        val skywindJackpotList: List<SkywindJackpotInfo> = gson.fromJson(str, type)
        val jackpotList = transformJackpotList(skywindJackpotList)
        // Built from the list alone, because this feed gives no execute interval.
        return JackpotManager.Jackpots(jackpotList)
    }

    fun transformJackpotList(skywindJackpotList: List<SkywindJackpotInfo>): List<JackpotManager.JackpotInfo> {
        val mutableList = mutableListOf<JackpotManager.JackpotInfo>()
        skywindJackpotList.forEach { mutableList.add(map(it)) }
        return mutableList
    }

    /**
     * BigDecimal.valueOf goes through the double's decimal text, so 12.345 is multiplied as
     * exactly 12.345 and not as its binary approximation.
     */
    fun map(skywindJackpot: SkywindJackpotInfo): JackpotManager.JackpotInfo {
        // The largest pool amount, scaled by 100
        val amount = skywindJackpot.pools.values.maxByOrNull { jackpotValue -> jackpotValue.amount }!!.amount
        // toLong truncates anything below a cent, so 12.345 gives 1234.
        val jackpotAmount = BigDecimal.valueOf(amount.toDouble()).multiply(BigDecimal(100))

        val jackpotInfo = JackpotManager.JackpotInfo(skywindJackpot.jackpotId)
        // The single value is stored under a key equal to the number of pools, for example 3 when
        // there are three pools.
        jackpotInfo.values.put(skywindJackpot.pools.size, jackpotAmount.toLong())

        return jackpotInfo
    }
}
