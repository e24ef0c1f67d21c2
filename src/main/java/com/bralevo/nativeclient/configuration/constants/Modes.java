/*
 * Enumerates named client states that combine lobby and game contexts with login, money mode and
 * update or download conditions.
 */
package com.bralevo.nativeclient.configuration.constants;

public enum Modes {
    DEFAULT,
    LOGGED,
    NOT_LOGGED,
    ITALY,
    FINLAND,
    GAME,
    ONDEMAND,
    LOBBY,
    LOBBY_UPDATE,
    LOBBY_DOWNLOAD,
    LOBBY_LOGGED_IN,
    LOBBY_LOGGED_OUT,
    GAME_LOGGED_IN,
    LOBBY_FUN,
    LOBBY_REAL,
    LOBBY_DEMO,
    GAME_FUN,
    GAME_REAL,
    GAME_DEMO,
}
