/*
 * Declares the String identifiers of request, response and notification messages, grouped under
 * comment headings such as service messages, common, casino, mobile, lobby, social and free
 * rounds. As interface fields they are implicitly public, static and final compile-time constants.
 * The compiler therefore copies each value into every class that references it, and a changed
 * value only takes effect there once that class is recompiled. Constant names and their values
 * often differ, so match on the value when tracing a message.
 */
package com.bralevo.ngm.game.common.core.platformrequests;

public interface IPlatformRequest {

    /*  Service Messages  */
    String GAME_ERROR_NOTIFICATION = "GameErrorNotification";
    /**
     * Unlike its neighbours, this value carries an extra prefix that the constant name leaves out.
     */
    String TIMEOUT_NOTIFICATION = "OGWTimeoutNotification";

    /*  Common  */
    String SET_GAME_BALANCE_REQUEST             = "ISetGameBalanceRequest";
    String SHOW_HELP_PANEL_REQUEST              = "IShowHelpRequest";
    String SHOW_PAYTABLE_REQUEST                = "IShowPaytableRequest";
    String SHOW_SETTINGS_REQUEST                = "IShowSettingsRequest";
    /**
     * The value names a settings-help state, not just settings, so search by the full string.
     */
    String SET_SETTINGS_STATE_REQUEST           = "ISetSettingsHelpStateRequest";
    String REGULATED_REQUEST                    = "IRegulatedRequest";

    String TEST_REQUEST = "ITestRequest";
    String ROTATION_SCREEN_REQUEST = "IRotationScreenRequest";
    String RESIZE_SCREEN_REQUEST = "IResizeScreenRequest";
    String SET_PLATFORM_SUPPORTED_ORIENTATION_REQUEST = "ISetPlatformSupportedOrientationRequest";

    String DEVICE_SPECIFIC_RESIZE_REQUEST = "DeviceSpecificResizeRequest";

    String PAUSE_GAME_REQUEST = "PauseGameRequest";

    String DISABLE_GAME_SCREEN_REQUEST = "IDisableGameScreenRequest";

    /**
     * The chip constants use the singular GoldenChip in their values, though the names say CHIPS.
     */
    String GOLDEN_CHIPS_REQUEST = "GoldenChipRequest";
    String GOLDEN_CHIPS_NOTIFICATION = "GoldenChipNotification";
    String GOLDEN_CHIPS_INFO_NOTIFICATION = "GoldenChipInfoPageNotification";
    String GET_REGULATION_REQUEST        = "IGetRegulationsRequest";

    String SET_ACTIVE_SCENE_REQUEST      = "ISetActiveSceneRequest";
    String BACK_BUTTON_REQUEST           = "IBackButtonRequest";

    String LOADING_PROGRESS_REQUEST = "IProgressRequest";
    /**
     * Despite its name, this holds a notification identifier that is separate from the request on
     * the line above.
     */
    String LOADING_PROGRESS = "GameLoadingProgressNotification";

    String SET_BALANCE_REQUEST = "ISetBalanceRequest";

    String GAME_BUSY_REQUEST = "IGameBusyRequest";

    String MENU_STATE_REQUEST = "ISetMenuStateRequest";
    String SPIN_ANIMATION_STOPPED = "SpinAnimationStopped";
    String SET_UI_ELEMENTS_STATE_REQUEST = "ISetUiElementsStateRequest";
    String AUTOPLAY_START_REQUEST = "AutoPlayStartRequest";
    String AUTOPLAY_STOPPED_NOTIFICATION = "AutoPlayStoppedNotification";
    String GAME_LOGOUT_REQUEST = "GameLogoutRequest";

    String JACKPOT_WON_NOTIFICATION = "JackpotWonNotification";

    String GAME_RUNTIME_PARAMETERS = "GameRuntimeParameters";
    /**
     * The value starts with Update and drops the PLATFORM prefix of the name, unlike the start and
     * stop pair below.
     */
    String PLATFORM_UPDATE_FSB_REQUEST = "UpdateFSBRequest";
    String GAME_START_FSB_REQUEST = "GameStartFSBRequest";
    String GAME_STOP_FSB_REQUEST = "GameStopFSBRequest";
    String PLATFORM_START_FSB_REQUEST = "PlatformStartFSBRequest";
    String PLATFORM_STOP_FSB_REQUEST = "PlatformStopFSBRequest";
    String SHOW_TUTORIAL_REQUEST = "ShowTutorialRequest";
    /*  Casino  */
    String USER_DATA_REQUEST             = "IUserDataRequest";
    String BALANCE_REQUEST               = "IBalanceRequest";
    String CHANGE_BALANCE_REQUEST        = "ChangeBalanceRequest";
    String INFO_MESSAGE_REQUEST          = "IInfoMessageRequest";
    String INSUFFICIENT_BALANCE_REQUEST  = "IInsufficientBalanceRequest";
    String GAME_LOGGED_IN_REQUEST        = "IGameLoggedInRequest";

    String SET_SOUND_REQUEST             = "ISetSoundRequest";

    String OPEN_TUTORIAL_REQUEST = "OpenTutorialRequest";

    String CLOSE_TUTORIAL_REQUEST = "CloseTutorialRequest";
    String CLOSE_TUTORIAL_RESPONSE = "CloseTutorialResponse";

    String STOP_AUTOPLAY_REQUEST = "StopAutoPlayRequest";

    String WIDGET_MOVE_START = "IWidgetMoveStart";
    String WIDGET_MOVE_END = "IWidgetMoveEnd";

    String SHOW_TUTORIAL_BUTTON_REQUEST = "ShowTutorialButtonRequest";

    String LOGOUT_CONFIRM_REQUEST = "LogoutConfirmRequest";
    String LOGOUT_CONFIRM_RESPONS = "LogoutConfirmResponse";
    /*  CasinoMobile  */
    String SHOW_TUTORIAL_PAGE_REQUEST = "ShowTutorialPageRequest";
    String SHOW_TUTORIAL_PAGE_RESPONSE = "ShowTutorialPageResponse";
    String UPDATE_TUTORIAL_PAGE_REQUEST = "UpdateTutorialPageRequest";
    String GO_TO_PAGE_REQUEST = "GoToPageRequest";
    String GAME_MODE_NOTIFICATION = "GameModeNotification";

    // deviceGeneric
    String GAME_BUTTON_ACTION_REQUEST = "MenuButtonActionRequest";
    String ADD_GAME_BUTTON_REQUEST = "AddMenuButtonRequest";

    /*  CasinoLobby */
    String CASINO_LOGGED_IN_REQUEST      = "ICasinoLoggedInRequest";
    String SWITCH_TO_REAL                = "ISwitchToReal";

    // Social
    String OPEN_MENU_REQUEST = "IOpenMenuRequest";
    // end social

    String SAVE_GAME_REQUEST = "ISaveGameRequest";

    // FreeRounds
    String SWITCH_GAME_MODE = "SwitchGameModeRequest";
    String SET_GAME_LOGOUT_CONFIRM_REQUEST = "SetGameLogoutConfirmRequest";

}
