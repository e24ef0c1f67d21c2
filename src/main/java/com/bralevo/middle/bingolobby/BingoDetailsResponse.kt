/*
 * Maps an XML Response root to an optional LobbyRoomInformation child, which Simple XML reads into
 * a BingoGetInfoModel.
 */
package com.bralevo.middle.bingolobby

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * With strict false, other children of Response are skipped rather than failing the parse.
 */
@Root(name = "Response", strict = false)
data class BingoDetailsResponse @JvmOverloads constructor(
    @field:Element(name = "LobbyRoomInformation")
    var bingoGetInfoModel: BingoGetInfoModel? = null
)
