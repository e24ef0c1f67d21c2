/*
 * Provides two comparators over LobbyGameInfo: one by name ignoring case, and one by last played
 * date with the most recent first and never-played entries last.
 */
package com.bralevo.unified.main.gamelist.sort

import com.bralevo.unified.commons.model.LobbyGameInfo

class Sorting {

    object Alphabetical : Comparator<LobbyGameInfo> {
        /**
         * Both arguments must be non-null, because the !! operator throws NullPointerException on
         * a null.
         */
        override fun compare(first: LobbyGameInfo?, second: LobbyGameInfo?): Int {
            return first!!.name.lowercase().compareTo(second!!.name.lowercase())
        }
    }

    object Recently : Comparator<LobbyGameInfo> {
        override fun compare(first: LobbyGameInfo?, second: LobbyGameInfo?): Int {
            var firstLaunchTime = first!!.lastPlayedDate
            var secondLaunchTime = second!!.lastPlayedDate
            // Never-played games (0) sort after every played one
            if (firstLaunchTime == 0L) {
                firstLaunchTime = Long.MIN_VALUE
            }
            if (secondLaunchTime == 0L) {
                secondLaunchTime = Long.MIN_VALUE
            }
            // Inverted result gives descending order: for dates 200 and 100 the first is greater,
            // so -1 puts 200 ahead, and two never-played games compare equal.
            return when {
                firstLaunchTime < secondLaunchTime -> 1
                firstLaunchTime > secondLaunchTime -> -1
                else -> 0
            }
        }
    }

}
