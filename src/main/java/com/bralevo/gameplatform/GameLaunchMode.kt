/*
 * Lists the three modes a game can be launched in.
 */
package com.bralevo.gameplatform

enum class GameLaunchMode {
    REAL_MODE, FUN_MODE, FUN_IN_REAL_MODE
}
