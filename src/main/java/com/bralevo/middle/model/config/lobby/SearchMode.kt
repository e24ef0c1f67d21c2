/*
 * Search modes, each paired with its lowercase config string value.
 */
package com.bralevo.middle.model.config.lobby

enum class SearchMode(val value: String) {
    DEFAULT("default"),
    WITH_GAMES_PREVIEW("with_games_preview")
}
