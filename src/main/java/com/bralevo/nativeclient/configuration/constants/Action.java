/*
 * Enumerates the actions the client can trigger, from session changes such as login, logout and
 * switching to real mode, to pages, toggles and app update checks.
 */
package com.bralevo.nativeclient.configuration.constants;

public enum Action {
    NONE,
    EXTERNAL,
    LOGIN,
    LOGOUT,
    SWITCHTOREAL,
    PANIC,
    INVITEFRIEND,
    TUTORIAL,
    SOUND,
    LOBBY,
    PAYTABLE,
    HELP,
    SETTINGS,
    GAMEACTION,
    STATISTIC,
    UPDATE_APP,
    DOWNLOAD_APP,
    SWITCH_BALANCE_VISIBILITY,
    SHOW_FORGOT_PASS,
    SELF_EXCLUDE,
    CHECK_FOR_UPDATE,
    INSTALLER_CASHIER,
    INSTALLER_SUPPORT,
    DEPOSIT,
    IMS_PAGE
}
