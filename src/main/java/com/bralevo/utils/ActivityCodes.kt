/*
 * Request codes and a result key shared between activities that open pages and return game
 * parameters.
 */
package com.bralevo.utils

object ActivityCodes {
    const val OPEN_CUSTOM_TAB_REQUEST = 513
    const val GAME_PARAMS_RESULT = "gameParamsResult"
    const val OPEN_EXTERNAL_PAGE_REQUEST = 257
}
