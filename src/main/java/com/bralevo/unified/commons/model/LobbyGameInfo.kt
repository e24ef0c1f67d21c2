package com.bralevo.unified.commons.model

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson

/**
 * A game as the lobby shows it: the config's game plus what the lobby adds (icons, last play,
 * filter it was found by). Parcelled as its JSON.
 */
class LobbyGameInfo : GameInfo {

    @Transient
    var isSuggestedGame: Boolean = false

    var lastPlayedDate: Long = 0

    var filterId: String = ""

    constructor() : super()

    constructor(gameInfo: GameInfo) : super(gameInfo) {
        if (gameInfo is LobbyGameInfo) {
            isSuggestedGame = gameInfo.isSuggestedGame
            lastPlayedDate = gameInfo.lastPlayedDate
            filterId = gameInfo.filterId
        }
    }

    constructor(
        id: String,
        engineType: Int,
        integrationType: IntegrationType?,
        name: String?,
        gameTechnology: String
    ) : super(id, engineType, integrationType, name, gameTechnology)

    fun copy(): LobbyGameInfo = LobbyGameInfo(this)

    fun getIcons(): Icons = Icons(this)

    /**
     * The icon's address under the games' images: with or without background and name; [logged]
     * has no icon of its own here.
     */
    fun getImageIcon(size: String, withBackground: Boolean, withName: Boolean, logged: Boolean): Uri {
        val folder = when {
            withBackground && withName -> "icons_with_game_names"
            withBackground -> "icons_with_background"
            withName -> "icons_with_game_names_no_background"
            else -> "icons"
        }
        return Uri.parse("$imagesUrl/$id/icons/$folder/$id${getImageIconEnd(size)}")
    }

    /**
     * A screenshot of the game: [name] is a full address (a style's image) or the screenshot's
     * name under the games' images ("main", "bonus", "big_win"); [logged] has none of its own here.
     */
    fun getScreenshot(name: String, logged: Boolean): Uri =
        if (name.contains("://")) Uri.parse(name) else Uri.parse("$imagesUrl/$id/screenshots/${id}_$name.png")

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(gson.toJson(this))
    }

    class Icons(private val game: LobbyGameInfo) {
        fun getIcon10x10(): Uri = game.getImageIcon("10x10", true, true, false)
    }

    companion object {
        private val gson = Gson()

        /** Where game images lie (the configs' games assets address); set once configs load. */
        @JvmStatic
        var imagesUrl: String = ""

        @JvmStatic
        fun getImageIconEnd(size: String): String = "_$size.png"

        @JvmStatic
        fun empty(): LobbyGameInfo = LobbyGameInfo()

        @JvmField
        val CREATOR: Parcelable.Creator<LobbyGameInfo> = object : Parcelable.Creator<LobbyGameInfo> {
            override fun createFromParcel(source: Parcel): LobbyGameInfo =
                gson.fromJson(source.readString(), LobbyGameInfo::class.java)

            override fun newArray(size: Int): Array<LobbyGameInfo?> = arrayOfNulls(size)
        }
    }
}
