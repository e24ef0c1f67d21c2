/*
 * Collects lobby-wide identifiers: an enum naming each controller, plus string keys for a helper
 * and for game start parameters, so callers share one spelling.
 */
package com.bralevo.nativeclient.context;

public interface LobbyKey {
    // controllers
    enum CONTROLLERS {
        ACTION_BAR_CONTROLLER,
        BANNER_CONTROLLER,
        BOTTOM_PANEL_CONTROLLER,
        CATEGORIES_CONTROLLER,
        GAMES_PANEL_CONTROLLER,
        MENU_CONTROLLER,
        DIM_PANEL_CONTROLLER,
        WEBVIEW_CONTROLLER,
        GAME_DETAIL_CONTROLLER,
        LOGINVIEW_CONTROLLER,
        GAME_MENU_CONTROLLER,
        FROM_GAME_TO_LOBBY_CONTROLLER,
        RESET_PASSWORD_CONTROLLER,
        GAME_HELP_CONTROLLER
    }

    // helpers
    String LOBBY_OGP_HELPER = "LobbyOgpHelper";

    // Others
    String GAME_START_PARAMS = "game_start_params";

}
