package com.bralevo.nativeclient.webkit;

/**
 * Web htcmd 에서 사용하는 JS URI 상수
 */
public final class HtcmdConstants {

    /**
     * htcmd parameter username
     */
    public static final String PARAM_USERNAME = "username";
    /**
     * htcmd parameter password
     */
    public static final String PARAM_PASSWORD = "password";
    /**
     * htcmd parameter temptoken
     */
    public static final String PARAM_TEMP_TOKEN= "temptoken";
    /**
     * htcmd parameter url
     */
    public static final String PARAM_URL = "url";
    /**
     * htcmd parameter target
     */
    public static final String PARAM_TARGET = "target";
    /**
     * htcmd parameter newwindow
     */
    public static final String PARAM_NEW_WINDOW = "newwindow";
    /**
     * htcmd parameter external
     */
    public static final String PARAM_EXTERNAL = "external";
    /**
     * parameter blank
     */
    public static final String PARAM_BLANK = "blank";
    /**
     * parameter code
     */
    public static final String PARAM_CODE = "code";
    /**
     * parameter key
     */
    public static final String PARAM_KEY = "key";

    //htcmd protocol
    public static final String ACTION_LOADED = "pageloaded";

    /**
     * Actions are looked up case sensitively, so the mixed-case names must match exactly what the
     * page sends.
     */
    public static final String ACTION_CHANGE_PASSWORD = "passwordChanged";
    public static final String ACTION_OPEN_URL = "openurl";

    //one of Close types
    public static final String ACTION_CLOSE_SCENE = "closescene";
    /**
     * "close" and "closescene" are also produced by Htcmd when it rewrites legacy close URLs.
     */
    public static final String ACTION_CLOSE = "close";

    public static final String ACTION_GO_TO_CASHIER = "goToCashier";

    public static final String ACTION_GO_TO_HOME = "goToHomePage";
    public static final String ACTION_SWITCH_TO_GAME = "switchtogame";
    public static final String ACTION_GO_TO_LOBBY = "goToLobby";
    public static final String ACTION_GO_TO_EXTERNAL_PAGE = "goToExternalPage";

    /**
     * Legacy "ptngmnc_login" URLs are rewritten into this action.
     */
    public static final String ACTION_LOGIN = "login";
    public static final String ACTION_LOGOUT = "logout";
}
