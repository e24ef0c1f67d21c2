/*
 * Play modes passed to switchGameMode and on into the builder's event.
 */
package com.bralevo.nativeclient.games.event;

public enum GameMode {
    REAL, FOR_FUN, DEMO
}
