/*
 * Builds a bingo game's icon Uri from a base URL.
 */
@file:JvmName("BingoGameDomainKt")

package com.bralevo.middle.bingolobby

import android.net.Uri
import com.bralevo.unified.commons.model.LobbyGameInfo

fun BingoGameDomain.getImageIcon(iconUrl: String): Uri {
    // Result is base/gameId/icons/icons_with_game_names/gameId plus LobbyGameInfo's 10x10 ending.
    return Uri.parse(
        iconUrl + '/'.toString() + gameId +
                "/icons/icons_with_game_names/" + gameId +
                LobbyGameInfo.getImageIconEnd("10x10")
    )
}
