package com.bralevo.unified.commons.model

import android.os.Parcel
import android.os.Parcelable
import com.bralevo.unified.commons.model.filter.Filter
import com.bralevo.unified.commons.model.filter.FilteredItem
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

/**
 * A game as the configs list it (Game_Content "games"): identity, technology and integration,
 * read by Gson. Parcelled as its JSON.
 */
open class GameInfo() : FilteredItem, Parcelable {

    @SerializedName("id")
    var id: String = ""

    @SerializedName("name")
    var name: String = ""

    @SerializedName(value = "title", alternate = ["game_title"])
    var title: String = ""

    @SerializedName("game_type")
    var gameType: String = ""

    @SerializedName("game_technology")
    var gameTechnology: String = GameTechnology.NGM.value

    @SerializedName("engine_type")
    var engineType: Int = 0

    @SerializedName("integration_type")
    var integrationType: IntegrationType? = null

    @SerializedName("jackpot_ids")
    var jackpotIds: List<String>? = null

    @SerializedName("live_game_id")
    var liveGameId: String? = null

    @SerializedName("game_url")
    var gameURL: String? = null

    @SerializedName("table_id")
    var tableId: String? = null

    @SerializedName("network_id")
    var networkId: String? = null

    @SerializedName("physical_table_id")
    var physicalTableId: String? = null

    @SerializedName("external_game_id")
    var externalGameId: String? = null

    @SerializedName("description")
    var description: String? = null

    @SerializedName("rtp")
    var rtp: String? = null

    @SerializedName("lines")
    var lines: String = ""

    @SerializedName("bet_per_line")
    var betPerLine: List<Long>? = null

    @SerializedName("formatted_bet_per_line")
    var formattedBetPerLine: String = ""

    @SerializedName("categories")
    var categories: List<String> = emptyList()

    @SerializedName("game_provider")
    var gameProvider: GameProvider? = null

    /** The game has no fun (demo) mode: it needs a logged in player. */
    @SerializedName("fun_mode_disabled")
    var isFunModeDisabled: Boolean = false

    @SerializedName("filter")
    override var filter: Filter? = null

    constructor(
        id: String,
        engineType: Int,
        integrationType: IntegrationType?,
        name: String?,
        gameTechnology: String
    ) : this() {
        this.id = id
        this.engineType = engineType
        this.integrationType = integrationType
        this.name = name ?: id
        this.gameTechnology = gameTechnology
    }

    constructor(other: GameInfo) : this() {
        id = other.id
        name = other.name
        title = other.title
        gameType = other.gameType
        gameTechnology = other.gameTechnology
        engineType = other.engineType
        integrationType = other.integrationType
        jackpotIds = other.jackpotIds
        liveGameId = other.liveGameId
        gameURL = other.gameURL
        tableId = other.tableId
        networkId = other.networkId
        physicalTableId = other.physicalTableId
        externalGameId = other.externalGameId
        description = other.description
        rtp = other.rtp
        lines = other.lines
        betPerLine = other.betPerLine
        formattedBetPerLine = other.formattedBetPerLine
        categories = other.categories
        gameProvider = other.gameProvider
        isFunModeDisabled = other.isFunModeDisabled
        filter = other.filter
    }

    override fun equals(other: Any?): Boolean = other is GameInfo && other.id == id

    override fun hashCode(): Int = id.hashCode()

    override fun toString(): String = "GameInfo(id=$id, technology=$gameTechnology, type=$gameType)"

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(Gson().toJson(this))
    }

    /** The studio that made the game, where the lobby treats it apart. */
    enum class GameProvider {
        @SerializedName("skywind") SKYWIND
    }

    /**
     * How a game is built and run; [value] is the config's spelling.
     */
    enum class GameTechnology(val value: String) {
        NGM("NGM"),
        NGM_HTML("NGM_HTML"),
        GPAS("GPAS"),
        GPAS_HTML("GPAS_HTML"),
        QSP("QSP"),
        LIVE("LIVE"),
        BINGO("BINGO"),
        BINGO_SLOTS("BINGO_SLOTS"),
        NULL("NULL");

        companion object {
            @JvmStatic
            fun fromValue(value: String?): GameTechnology =
                values().firstOrNull { it.value.equals(value, true) } ?: NULL
        }
    }

    /**
     * The game provider's interface the game is launched through.
     */
    enum class IntegrationType(
        /** The game is asked to close (UCIP's close request) before its host closes it. */
        val isCloseRequestNeeded: Boolean = false,
        /** Messages to the game go as a JS string instead of a JS object literal. */
        val isSendStringCommands: Boolean = false,
        /** The game may send htcmd commands (lobby pages, logout, game switch) through its URL. */
        val isHtcmdAllowed: Boolean = true
    ) {
        @SerializedName("ucip") UCIP(isCloseRequestNeeded = true, isHtcmdAllowed = false),
        @SerializedName("igt") IGT(isSendStringCommands = true),
        @SerializedName("net_ent") NET_ENT,
        @SerializedName("evolution") EVOLUTION,
        @SerializedName("sg") SG,
        @SerializedName("redirect") REDIRECT,
        @SerializedName("bingo") BINGO
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GameInfo> = object : Parcelable.Creator<GameInfo> {
            override fun createFromParcel(source: Parcel): GameInfo =
                Gson().fromJson(source.readString(), GameInfo::class.java)

            override fun newArray(size: Int): Array<GameInfo?> = arrayOfNulls(size)
        }
    }
}
