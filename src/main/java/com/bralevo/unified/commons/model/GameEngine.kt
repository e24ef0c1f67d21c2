/*
 * Integer codes for game engine types; the annotation limits Int values to them, checked only at
 * lint time.
 */
package com.bralevo.unified.commons.model

import androidx.annotation.IntDef

object GameEngine {
    const val EMBEDDED_GAME_TYPE = 2
    const val HTML5_GAME_TYPE = 3
    const val LIVE_GAME_TYPE = 4
    const val SGA_GAME_TYPE = 5

    @IntDef(EMBEDDED_GAME_TYPE, HTML5_GAME_TYPE, LIVE_GAME_TYPE, SGA_GAME_TYPE)
    @Retention(AnnotationRetention.SOURCE)
    annotation class Type
}
