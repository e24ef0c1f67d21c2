package com.bralevo.middle.bingolobby

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * One bingo room of the lobby update (a Game element of UpdateLobby); every part is optional.
 * tabs lists the ids of the tabs the room is shown under, comma-separated.
 */
@Root(name = "Game", strict = false)
data class Game(
    @field:Attribute(name = "name", required = false)
    var name: String? = null,
    @field:Attribute(name = "cleanUrl", required = false)
    var cleanUrl: String? = null,
    @field:Attribute(name = "displayName", required = false)
    var displayName: String? = null,
    @field:Attribute(name = "gameType", required = false)
    var gameType: String? = null,
    @field:Attribute(name = "tabs", required = false)
    var tabs: String? = null,
    @field:Attribute(name = "ticketWallet", required = false)
    var ticketWallet: Boolean? = null,
    @field:Element(name = "State", required = false)
    var state: State? = null,
    @field:Element(name = "JackpotUpdate", required = false)
    var jackpotUpdate: JackpotUpdate? = null
)
