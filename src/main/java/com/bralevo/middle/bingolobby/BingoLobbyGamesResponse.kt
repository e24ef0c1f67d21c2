/*
 * Deserializes the XML Response root into a timestamp attribute and one nested UpdateLobby
 * element.
 */
package com.bralevo.middle.bingolobby

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * strict = false lets unmapped XML content be skipped instead of failing the parse.
 */
@Root(name = "Response", strict = false)
data class BingoLobbyGamesResponse @JvmOverloads constructor(
    @field:Attribute(name = "timestamp")
    var timestamp: String? = null,

    @field:Element(name = "UpdateLobby")
    var updateLobbyModel: BingoUpdateLobbyModel? = null
)
