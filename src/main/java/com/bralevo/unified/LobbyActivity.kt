package com.bralevo.unified

/**
 * The activity that hosts the lobby itself (its menu, its main screen and the screens opened from
 * them), as opposed to the screens opened on top of it.
 */
interface LobbyActivity
