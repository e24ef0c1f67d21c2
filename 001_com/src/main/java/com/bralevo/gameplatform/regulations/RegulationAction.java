package com.bralevo.gameplatform.regulations;

/**
 * Requests passed to AbstractRegulation.sendAction.
 */
public enum RegulationAction {
    FORCE_EXIT_TO_LOBBY,
    SHOW_TIMEOUT,
    EXCLUDE_PLAYER,
    RESET_SELF_EXCLUDE,
    SHOW_LOSS_OUT,
    SHOW_GAMBLING_INTERVAL_DIALOG,
    SHOW_BET_IS_TOO_HIGH_DIALOG,
    SHOW_TIME_LIMIT_PROXIMITY_DIALOG,
    SHOW_LOSS_LIMIT_PROXIMITY_DIALOG,
    SHOW_LIMITS,
    SHOW_EXIT_DIALOG
}
