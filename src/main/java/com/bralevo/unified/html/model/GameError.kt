package com.bralevo.unified.html.model

/**
 * An error an HTML game reported: its type (e.g. Types.CONNECTION_ERROR) and description.
 */
data class GameError(val type: String, val description: String)
