/*
 * Names a fixed set of checks on game lists, brand lists and filters. Each check carries a
 * readable description in value.
 */
package com.bralevo.middle.data

enum class TestCase(val value: String){
    /**
     * Only this description promises console output.
     */
    GAMES_TABLE("Table of presented games (also printed to console)"),
    DUPLICATES_IN_FULL_GAMES("Duplicates in full games list"),
    DUPLICATES_IN_BRAND_GAMES("Duplicates in brand games list"),
    DUPLICATES_IN_FILTERS_GAMES("Duplicates in filters list"),
    UNEXPECTED_GAMES_BRAND_LIST("Unexpected games in brand games list"),
    UNEXPECTED_GAMES_IN_FILTERS("Unexpected games in filters"),
    MISSED_GAMES_IN_FILTERS("Missed games in filters"),
    VALIDATE_GAME_NAMES("Validate game names"),
    UNEXPECTED_GAME_TYPES("Unexpected game types in filters"),
}
