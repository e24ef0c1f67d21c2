/*
 * Holds session subscription settings: an id, a name, a game type and lists of requested player
 * data, tags, bonus events, action types and balance types. The setters are private, so the nested
 * Builder is the only way to fill these fields.
 */
package com.bralevo.middle.windowsession

class WindowSessionData private constructor() {

    var sessionId: String? = null
        private set
    var name: String? = null
        private set
    var gameType: String? = null
        private set
    var subRequestedPlayerData: List<Int>? = null
        private set
    var subPlayerTagsData: List<String>? = null
        private set
    var subBonusEvents: List<String>? = null
        private set
    var subActionTypes: List<String>? = null
        private set
    var subBalanceTypes: List<String>? = null
        private set

    class Builder {

        /**
         * Each builder has one instance, and createData returns that same object, so setter calls
         * made after createData still change the returned data.
         */
        private val data: WindowSessionData = WindowSessionData()

        fun setSessionId(sessionId: String?): Builder {
            data.sessionId = sessionId
            return this
        }

        fun setName(name: String?): Builder {
            data.name = name
            return this
        }

        fun setGameType(gameType: String?): Builder {
            data.gameType = gameType
            return this
        }

        fun setSubRequestedPlayerData(subRequestedPlayerData: List<Int>?): Builder {
            // Stores the caller's list reference, so later changes to a mutable list passed here
            // show through.
            data.subRequestedPlayerData = subRequestedPlayerData
            return this
        }

        fun setPlayerTagsData(subPlayerTagsData: List<String>?): Builder {
            data.subPlayerTagsData = subPlayerTagsData
            return this
        }

        fun setSubBonusEvents(subBonusEvents: List<String>?): Builder {
            data.subBonusEvents = subBonusEvents
            return this
        }

        fun setSubActionTypes(subActionTypes: List<String>?): Builder {
            data.subActionTypes = subActionTypes
            return this
        }

        fun setSubBalanceTypes(subBalanceTypes: List<String>?): Builder {
            data.subBalanceTypes = subBalanceTypes
            return this
        }

        fun createData(): WindowSessionData {
            return data
        }

    }
}
