package com.bralevo.middle.userservice.external

/**
 * The player excluded themselves through GAMSTOP; [message] is the text to show.
 */
class GamStopSelfExcludedException(override val message: String) : Exception(message)
