/*
 * Reads the bundled built_in_game_list.json asset as UTF-8, parses it into a GameContentConfig and
 * hands it to gamesRepository, while logging and swallowing any failure.
 */
package com.bralevo.middle.configmanager

import android.content.Context
import com.bralevo.middle.model.config.GameContentConfig
import com.bralevo.unified.utils.Logger
import kotlin.text.Charsets

/**
 * Loads built-in Game List
 */
suspend fun ConfigManager.loadBuiltInGameContent(context: Context) {
    try {
        val inputReader = context.assets.open("built_in_game_list.json").reader(Charsets.UTF_8)
        // The use block closes the buffered reader, and with it the asset stream, even when
        // parsing throws.
        val result: GameContentConfig = inputReader.buffered().use { configJsonParser.fromJson(it, GameContentConfig::class.java) }
        gamesRepository.setBuiltInGameContentConfig(result)
    } catch (error: Exception) {
        Logger.e("ConfigManager") { error.message.orEmpty() }
    }
}
