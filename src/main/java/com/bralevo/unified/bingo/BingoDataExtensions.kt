/*
 * Holds bingo helpers, seen from Java as static methods of BingoDataKt: one fetches a shared Style
 * by fixed key, two build icon names from gameTypeIcon, empty when it is empty.
 */
@file:JvmName("BingoDataKt")

package com.bralevo.unified.bingo

import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.bingolobby.BingoGameDomain
import com.bralevo.middle.model.config.lobby.style.Style

internal fun MiddleLayer.getBingoStyle(): Style? = this.lobbyRepository.commonStyles["screen_bingo_list:bingo_list"]
internal fun BingoGameDomain.getInfoIcon() = if (this.gameTypeIcon.isNotEmpty()) "bingo_game_info_${this.gameTypeIcon}" else ""
internal fun BingoGameDomain.getInfoIconLobby() = if (this.gameTypeIcon.isNotEmpty()) "bingo_lobby_${this.gameTypeIcon}" else ""
