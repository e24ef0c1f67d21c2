/*
 * Names the requests passed to IRegulation.sendAction; SpainRegulation maps eight of them to
 * dialogs or exclusion steps.
 */
package com.bralevo.nativeclient.regulations;

public enum RegulationAction {
    SHOW_SELF_EXCLUDE,
    SHOW_LIMITS,
    EXCLUDE_PLAYER,
    SHOW_TIMEOUT,
    SHOW_GAMBLING_INTERVAL_DIALOG,
    SHOW_LOSS_OUT,
    RESET_SELF_EXCLUDE,
    SHOW_BET_IS_TOO_HIGH_DIALOG,
    FORCE_EXIT_TO_LOBBY,
    SHOW_TIME_LIMIT_PROXIMITY_DIALOG,
    SHOW_LOSS_LIMIT_PROXIMITY_DIALOG,
    SHOW_EXIT_DIALOG;
}
