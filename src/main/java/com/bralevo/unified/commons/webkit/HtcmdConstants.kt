/*
 * Holds the string names of the Htcmd protocol: ACTION_ values name commands, PARAM_ values name
 * entries in a command, and PATH_ names are kept as a separate group. HtcmdCommandManager uses an
 * action string as an exact, case-sensitive HashMap key when dispatching, so a handler registered
 * under one of these names gets only commands whose action matches it character for character.
 */
package com.bralevo.unified.commons.webkit

object HtcmdConstants {

    const val CUSTOM_HTCMD_DATA = "CUSTOM_HTCMD_DATA"
    const val CUSTOMER_ID = "customerID"
    const val USER_ID = "userId"

    const val ACTION_AUTHENTICATION = "authentication"
    const val ACTION_CHANGE_TITLE = "changeTitle"
    const val ACTION_CLOSE = "close"
    const val ACTION_CLOSE_CP_IFRAME = "close-cp-iframe"
    const val ACTION_CLOSE_SCENE = "closescene"
    const val ACTION_COMMAND = "command"
    const val ACTION_DEEPLINK = "deeplink"
    const val ACTION_DEPOSIT = "madeDeposit"
    const val ACTION_DISABLE_UI = "disableUI"
    const val ACTION_ENABLE_UI = "enableUI"
    const val ACTION_FIRST_DEPOSIT = "madeFirstDeposit"
    const val ACTION_GO_TO_CASHIER = "goToCashier"
    const val ACTION_GO_TO_EXTERNAL_PAGE = "goToExternalPage"
    const val ACTION_GO_TO_HOME = "goToHomePage"
    const val ACTION_LAUNCH_APP = "launchApp"
    const val ACTION_GO_TO_LOBBY = "goToLobby"
    const val ACTION_LAUNCH_GAME = "launchgame"
    const val ACTION_LEADERBOARD = "leaderboards"
    const val ACTION_LIVE_OPEN_URL = "liveOpenUrl"
    const val ACTION_LOADED = "loaded"
    const val ACTION_LOGIN = "login"
    /**
     * ACTION_LOGIN_BY_TOKEN and ACTION_LOGIN_SUCCESS share the value loginsuccess, so handlers
     * registered under either name land in one list and all of them receive each such command.
     */
    const val ACTION_LOGIN_BY_TOKEN = "loginsuccess"
    const val ACTION_LOGIN_SUCCESS = "loginsuccess"
    const val ACTION_LOGOUT = "logout"
    const val ACTION_MIT_ID_AUTH = "mitIdAuth"
    const val ACTION_OPEN_CASINO_PAGE = "openCasinoPage"
    const val ACTION_OPEN_CUSTOM_TAB = "openCustomTab"
    const val ACTION_OPEN_DEPOSIT = "openDeposit"
    const val ACTION_OPEN_LOGIN = "openLogin"
    const val ACTION_OPEN_URL = "openURL"
    /**
     * Starts with an upper-case letter, unlike most actions; since lookup is case-sensitive, a
     * command whose action is openUrlInBrowser would not reach handlers registered under this
     * name.
     */
    const val ACTION_OPEN_URL_IN_BROWSER = "OpenUrlInBrowser"
    const val ACTION_OPEN_WEB_PAGE = "openWebPage"
    const val ACTION_PAGE_LOADED = "pageloaded"
    const val ACTION_PLAY_FOR_REAL = "playForReal"
    const val ACTION_PORTAL_EVENT = "portalEvent"
    const val ACTION_PORTAL_READY = "portalReady"
    const val ACTION_REGISTRATION_COMPLETED = "registrationCompleted"
    const val ACTION_REGISTRATION_SUCCESS = "registersuccess"
    const val ACTION_SPORTSBOOK_READY = "sportsbookReady"
    const val ACTION_SWITCH_TO_GAME = "switchtogame"
    const val ACTION_TRANSACTION = "transaction"
    const val ACTION_WEB_PAGE = "webpage"
    const val ACTION_WITHDRAWAL = "withdrawal"
    const val ACTION_ACCOUNT_CREATED = "accountCreated"


    /**
     * HtcmdMitIdAuthHandler reads PARAM_CODE, PARAM_ERROR and PARAM_ERROR_DESCRIPTION from a
     * command's params, where an absent key reads as null.
     */
    const val PARAM_ACTION = "action"
    const val PARAM_BACK_URL = "backUrl"
    const val PARAM_CLOSE = "close"
    const val PARAM_CODE = "code"
    const val PARAM_EVENT = "event"
    const val PARAM_ERROR = "error"
    const val PARAM_ERROR_DESCRIPTION = "error_description"
    const val PARAM_EXTERNAL = "external"
    const val PARAM_EXTERNAL_TOKEN = "ExternalToken2"
    const val PARAM_GAME_CODE = "gamecode"
    const val PARAM_KEY = "key"
    const val PARAM_MESSAGE = "message"
    const val PARAM_NEW_WINDOW = "newwindow"
    const val PARAM_OPEN_GAME = "openGame"
    const val PARAM_PAGE_URL = "pageUrl"
    const val PARAM_PASSWORD = "password"
    const val PARAM_PATH = "path"
    const val PARAM_PIN = "pin"
    const val PARAM_PROMOCODE = "promoCode"
    const val PARAM_REAL_MODE = "realMode"
    /**
     * HtcmdMitIdAuthHandler.getRedirectUri reads exactly this query parameter, so a value sent as
     * redirect_url (PARAM_REDIRECT_URL) is not picked up there.
     */
    const val PARAM_REDIRECT_URI = "redirect_uri"
    const val PARAM_REDIRECT_URL = "redirect_url"
    const val PARAM_SESSION_TOKEN = "sessionToken"
    const val PARAM_SKIP_LOGIN = "skipLogin"
    const val PARAM_STAY_ON_PAGE = "stayOnPage"
    const val PARAM_SUCCESS = "success"
    const val PARAM_TEMPTOKEN = "temptoken"
    const val PARAM_TARGET = "target"
    const val PARAM_TITLE = "title"
    const val PARAM_TOKEN = "token"
    const val PARAM_URL = "url"
    const val PARAM_ALLOWED_METHOD = "allowedMethods"
    /**
     * Same text as HtcmdMessage.FINGERPRINT_METHOD, the token that HtcmdMessage.fingerprintPolicy
     * looks for among the comma-separated allowedMethods.
     */
    const val PARAM_ALLOWED_METHOD_FINGERPRINT = "Fingerprint"
    const val PARAM_ALLOWED_METHOD_TOUCH = "Touch"
    const val PARAM_USERNAME = "username"
    const val PARAM_BLANK = "blank"


    const val PATH_BIOMETRICS_ENABLED = "biometricsEnabled"
    const val PATH_ENABLE_BIOMETRICS = "enableBiometrics"
    const val PATH_PROCESS_BIOMETRIC_AUTHENTICATION = "processBiometricAuthentication"
    const val PATH_RESET = "reset"

}
