/*
 * Holds string keys that name style entries. The header button keys use the same "button:"
 * prefixed form that Style.kt looks up in Style.content, while most of the other keys are bare
 * segment or label names.
 */
package com.bralevo.middle.model.config.lobby.style

class StyleNames {
    companion object {

        const val HEADER_MY_ACCOUNT_BUTTON = "button:my_account"
        const val HEADER_REGISTRATION_BUTTON = "button:register"
        const val HEADER_LOGIN_BUTTON = "button:login"
        const val HEADER_DEPOSIT_BUTTON = "button:deposit"

        /**
         * The forms are mixed: segment names have no prefix, while STYLE_KEY, STYLE_VALUE,
         * STYLE_ICON and FILTERS_BADGE put a widget type before the colon.
         */
        const val STYLE_DATE = "segment_date"
        const val STYLE_TIME = "segment_clock"
        const val STYLE_TIMER = "segment_session_timer"
        const val STYLE_REGULATIONS = "segment_regulation"
        const val STYLE_REGULATIONS_LABEL = "segment_regulation_label"
        const val STYLE_NAME = "user_name_label"
        const val STYLE_KEY = "label:key"
        const val STYLE_VALUE = "label:value"
        const val STYLE_ICON = "imageview:icon"
        const val STYLE_GAME_SEARCH = "segment_game_search"
        const val STYLE_GAME_HISTORY = "segment_game_history"
        const val STYLE_GAME_NET_POSITION = "segment_game_net_position"
        const val STYLE_GAME_SESSION_TIMER = "segment_game_session_timer"
        const val FILTERS_BADGE = "imageview:filters_badge"
    }
}
