/*
 * Gson type token that captures List<SkywindJackpotInfo> so the element type survives erasure.
 */
package com.bralevo.middle.jackpot.network.parser

import com.google.gson.reflect.TypeToken
import com.bralevo.middle.jackpot.network.data.SkywindJackpotInfo

class Token : TypeToken<List<SkywindJackpotInfo>>()
