/*
 * Gson model wrapping the gameInfoParams list; each entry gives a game code with its line count,
 * raw bet-per-line values and a preformatted bet string.
 */
package com.bralevo.middle.model.config

import com.google.gson.annotations.SerializedName

class GameInfoParamsConfig(@SerializedName("gameInfoParams") val entryList: List<Entry>) {

    class Entry {

        constructor(
            gameCode: String,
            lines: Int,
            betsPerLine: LongArray,
            formattedBetsPerLine: String
        ) {
            this.gameCode = gameCode
            this.lines = lines
            this.betsPerLine = betsPerLine
            this.formattedBetsPerLine = formattedBetsPerLine
        }

        @SerializedName("gameCode")
        var gameCode: String

        @SerializedName("lines")
        val lines: Int

        /**
         * Raw values as a primitive long array; formattedBetsPerLine holds the display text
         * separately.
         */
        @SerializedName("betPerLine")
        val betsPerLine: LongArray

        @SerializedName("formattedBetPerLine")
        val formattedBetsPerLine: String
    }
}
