/*
 * Version enum whose from() extension maps null or unknown strings to ONE.
 */
package com.bralevo.middle.data.games

enum class GameDetailsScreenVersion(val value: String) {
    ONE("1"),
    TWO("2");
}

fun String?.from() = GameDetailsScreenVersion.values().firstOrNull { it.value == this } ?: GameDetailsScreenVersion.ONE
