/*
 * Maps the UpdateLobby element to its Tabs child, the Game elements repeated directly inside it,
 * and a success attribute.
 */
package com.bralevo.middle.bingolobby

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Element
import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

/**
 * Because the list is inline, Game entries need no wrapping list element.
 */
@Root(strict = false)
data class BingoUpdateLobbyModel(
    @field:Element(name = "Tabs")
    var tabs: BingoTabsModel? = null,

    @field:ElementList(entry = "Game", inline = true)
    var listOfGames: List<Game>? = null,

    @field:Attribute(name = "success")
    var success: Boolean? = null,
)
