/*
 * Extends HtcmdDeepLinkHandler.Navigator with the string keys used to build and parse deep-link
 * intents, among them URI hosts, path segments and query parameter names. It also holds a settable
 * pending action and a factory that turns a URI into a DeepLinkAction.
 */
package com.bralevo.middle.deeplink

import android.net.Uri

import com.bralevo.unified.commons.webkit.HtcmdDeepLinkHandler

interface DeepLinkNavigator : HtcmdDeepLinkHandler.Navigator {

    companion object {
        /**
         * DeepLinkHelper sets this action on every intent it starts.
         */
        const val DEEP_LINK_OPEN_ACTION = "com.bralevo.unified.DEEP_LINK_OPEN"
        const val LINK = "link"
        /**
         * Query parameter naming the package a launchapp link opens.
         */
        const val APP_ID = "appid"
        const val GAME_CODE = "gamecode"
        const val CASINO = "casino"
        const val SPORTS = "sports"
        const val ABOUT = "about"
        const val LOGIN = "login"
        const val REGISTRATION = "registration"
        /**
         * Matched against the last path segment to force login for logged-out users.
         */
        const val DEPOSIT = "deposit"
        const val MY_ACCOUNT = "myAccount"
        const val GAME_MANAGEMENT = "gameManagement"
        const val RESPONSIBLE_GAMBLING = "responsibleGambling"
        /**
         * Compared with the URI host; LAUNCH_GAME is used the same way.
         */
        const val LAUNCH_APP = "launchapp"
        const val LAUNCH_GAME = "launchgame"
        const val FORGOT_PASSWORD = "forgotPassword"
        const val OPEN_OVER_PAGE = "openOverPage"
        const val WEB_PAGE = "webpage"
        const val SUB_PAGE = "subPage"
        const val VIEW = "view"
        const val PROMOTIONS = "promotions"
        const val PROMOTION_DETAIL = "promotiondetail"
        const val GAMES = "games"
        const val GAME_INFO = "gameinfo"
        const val FAVORITES = "favorites"
        const val CATEGORY = "category"
        const val MY_GAMES = "mygames"
        const val PAGES = "pages"
        const val OPEN_IN = "openIn"
        const val URL = "url"
        const val MORE_APPS = "moreapps"
        const val GRID = "grid"
        const val LIST = "list"
        const val SEARCH = "search"
        const val OAUTH = "oauth"
        /**
         * Parsed with Boolean.parseBoolean, so only a case-insensitive "true" requires login.
         */
        const val LOGIN_IS_REQUIRED = "login_is_required"
    }

    /**
     * DeepLinkHelper initialises this to null.
     */
    var pendingDeepLink: DeepLinkAction?

    fun prepareDeepLinkAction(command: Uri, forceLogin: Boolean = false): DeepLinkAction
}
