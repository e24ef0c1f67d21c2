package com.bralevo.unified.gamedetails.newgamedetails.activity

const val KEY_GAME_SOURCE = "game_source"
const val KEY_GAME_INFO = "game_info"
const val KEY_IS_BROKEN_GAME = "is_broken_game"
const val KEY_CURRENT_POSITION = "current_position"
const val KEY_CURRENT_ITEM_STATE = "current_item_state"
const val KEY_WITH_SCENE_TRANSITION_ANIMATION = "with_scene_transition_animation"

/**
 * 3000L, i.e. three seconds if read as milliseconds, before text auto-scroll begins.
 */
const val START_AUTO_SCROLL_TEXT_DELAY = 3000L
