package com.bralevo.unified.gamedetails.newgamedetails.activity

const val ANIMATION_DURATION = 250L
const val ANIMATION_DOTS_DURATION = 4000L
/**
 * Transition progress endpoints: 1f is fully expanded, 0f fully collapsed.
 */
const val EXPANDED_PROGRESS_STATE = 1f
const val COLLAPSED_PROGRESS_STATE = 0f
