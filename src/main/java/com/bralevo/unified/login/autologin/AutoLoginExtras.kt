package com.bralevo.unified.login.autologin

/**
 * Login data passed in the fragment arguments
 */
const val USERNAME = "EXTRA_USERNAME"
const val PASSWORD = "EXTRA_PASSWORD"
const val TEMPTOKEN = "TEMPTOKEN"
const val EXTERNAL_TOKEN = "EXTERNAL_TOKEN"

/**
 * Optional extras passed to the auto login screen
 */
const val GAME_INFO = "EXTRA_GAME_INFO"
/**
 * These keys are read from the nested bundle under EXTRAS_BUNDLE, not from the top-level
 * arguments.
 */
const val OPEN_CASHIER = "EXTRA_OPEN_CASHIER"
const val TRACK_REGISTRATION = "TRACK_REGISTRATION"
const val REDIRECT_URL = "REDIRECT_URL"
const val STAY_ON_PAGE_AFTER_LOGIN = "STAY_ON_PAGE_AFTER_LOGIN"
const val CUSTOM_TOKENS = "CUSTOM_TOKENS"
