/*
 * Names the message types passed between the platform and a game as string constants, one per
 * request, response or notification, so senders and handlers compare against the same values.
 * Fields of an interface are implicitly public, static and final. String literal constants are
 * compile-time constants that get inlined into calling classes, so changing a value needs every
 * user recompiled.
 */
package com.bralevo.nativeclient.interfaces;

public interface IPlatformRequest {
	/**
	 * BALANCE_REQUEST, GET_BALANCE_REQUEST, SET_BALANCE_REQUEST and SET_GAME_BALANCE_REQUEST hold
	 * four distinct values, so each balance message is told apart by its own string.
	 */
	static final String BALANCE_REQUEST = "IBalanceRequest";
	static final String USER_DATA_REQUEST = "IUserDataRequest";
	static final String DEVICE_OPTS_REQUEST = "IDeviceOptsRequest";
	static final String SET_SOUND_REQUEST = "ISetSoundRequest";
	static final String SET_ACTIVE_SCENE_REQUEST = "ISetActiveSceneRequest";
	static final String LOAD_SCREEN_REQUEST = "ILoadScreenRequest";
	/**
	 * Constant names do not always match their values. This one holds IProgressRequest, and
	 * SHOW_HELP_PANEL_REQUEST holds IShowHelpRequest, so handlers must match the value, not the
	 * name.
	 */
	static final String LOADING_PROGRESS_REQUEST = "IProgressRequest";
	static final String SHOW_PAYTABLE_REQUEST = "IShowPaytableRequest";
	static final String CASINO_LOGGED_IN_REQUEST = "ICasinoLoggedInRequest";
	static final String GAME_LOGGED_IN_REQUEST = "IGameLoggedInRequest";
	static final String GAME_BUSY_REQUEST = "IGameBusyRequest";
	static final String GAME_UNAVAILABLE_REQUEST = "IGameUnavailableRequest";
	static final String INSUFFICIENT_BALANCE_REQUEST = "IInsufficientBalanceRequest";
	static final String SHOW_HELP_PANEL_REQUEST = "IShowHelpRequest";
	static final String PAUSE_REQUEST = "IPauseRequest";
	static final String SHOW_SETTINGS_REQUEST = "IShowSettingsRequest";
	static final String INFO_MESSAGE_REQUEST = "IInfoMessageRequest";
	static final String GET_BALANCE_REQUEST = "IGetBalanceRequest";
	static final String SET_BALANCE_REQUEST = "ISetBalanceRequest";
	static final String SET_GAME_BALANCE_REQUEST = "ISetGameBalanceRequest";
	static final String WIDGET_BOUNDS_REQUEST = "IWidgetBoundsRequest";
	static final String PLATFORM_ENABLED_REQUEST = "IPlatformEnabledRequest";
	static final String GAME_BUTTON_IN_ACTION_REQUEST = "IGameButtonInActionRequest";
	static final String GET_REGULATIONS_REQUEST = "IGetRegulationsRequest";
	static final String FORMAT_BALANCE_REQUEST = "IFormatBalanceRequest";
	/**
	 * From here on, several values drop the leading I, as in ShowTutorialRequest.
	 */
	static final String SHOW_TUTORIAL_REQUEST = "ShowTutorialRequest";
	static final String OPEN_TUTORIAL_REQUEST = "OpenTutorialRequest";
	static final String CLOSE_TUTORIAL_REQUEST = "CloseTutorialRequest";
	static final String SHOW_TUTORIAL_PAGE_REQUEST = "ShowTutorialPageRequest";
	static final String UPDATE_TUTORIAL_PAGE_REQUEST = "UpdateTutorialPageRequest";
	static final String BACK_BUTTON_REQUEST = "IBackButtonRequest";
	static final String UI_ELEMENTS_STATE_REQUEST = "ISetUiElementsStateRequest";
	static final String MENU_STATE_REQUEST = "ISetMenuStateRequest";
	/**
	 * This and the next constant share the value ISetSettingsHelpStateRequest, so a handler
	 * comparing strings sees both as one message type.
	 */
	static final String SET_SETTINGS_STATE_REQUEST = "ISetSettingsHelpStateRequest";
	static final String SET_SETTINGS_HELP_STATE_REQUEST = "ISetSettingsHelpStateRequest";
	static final String SET_PLATFORM_SUPPORTED_ORIENTATION_REQUEST = "ISetPlatformSupportedOrientationRequest";
	static final String CASINO_END_SESSION_REQUEST = "IEndCasinoSessionRequest";
	static final String PLATFORM_START_FSB_REQUEST = "PlatformStartFSBRequest";
	/**
	 * Its value is UpdateFSBRequest, without the Platform prefix that PLATFORM_START_FSB_REQUEST
	 * keeps in its value.
	 */
	static final String PLATFORM_UPDATE_FSB_REQUEST = "UpdateFSBRequest";
	static final String GAME_START_FSB_REQUEST = "GameStartFSBRequest";
	static final String GAME_STOP_FSB_REQUEST = "GameStopFSBRequest";
	static final String ADD_MENU_BUTTON_REQUEST = "AddMenuButtonRequest";
	static final String ADD_GAME_BUTTON_REQUEST = "IAddGameButtonRequest";
	static final String REMOVE_GAME_BUTTON_REQUEST = "IRemoveGameButtonRequest";
	static final String GAME_LOGOUT_REQUEST = "GameLogoutRequest";
	static final String INFO_MESSAGE_RESPONSE = "IInfoMessageResponse";
	static final String AUTOPLAY_STOP_REQUEST = "StopAutoPlayRequest";
	static final String AUTOPLAY_START_REQUEST = "AutoPlayStartRequest";
	static final String CHANGE_BALANCE_REQUEST = "ChangeBalanceRequest";
	static final String JACKPOT_WON_NOTIFICATION = "JackpotWonNotification";
	static final String AUTOPLAY_START_RESPONSE = "AutoPlayStartResponse";
	static final String AUTOPLAY_STOPPED_NOTIFICATION = "AutoPlayStoppedNotification";
	static final String LOGOUT_CONFIRM_REQUEST = "LogoutConfirmRequest";
	/**
	 * Because it is typed Object and set from a method call, this is not a compile-time constant.
	 * It is not inlined, cannot serve as a switch case label and must be compared with equals; its
	 * runtime value is the String OGWTimeoutNotification.
	 */
	static final Object TIMEOUT_NOTIFICATION = timeoutNotification();
	static final String GAME_ERROR_NOTIFICATION = "GameErrorNotification";
	static final String WIDGET_MOVE_START = "IWidgetMoveStart";
	static final String WIDGET_MOVE_END = "IWidgetMoveEnd";
	static final String GOTO_PAGE_REQUEST = "GoToPageRequest";
	static final String GOLDEN_CHIP_REQUEST = "GoldenChipRequest";	
	static final String GOLDEN_CHIP_NOTIFICATION = "GoldenChipNotification";
	static final String GOLDEN_CHIP_RESPONSE = "GoldenChipResponse";
	static final String SET_GAME_LOGOUT_CONFIRM_REQUEST = "SetGameLogoutConfirmRequest";
	static final String ADD_MENU_BUTTON_RESPONSE = "AddMenuButtonResponse";
	static final String GOLDEN_CHIP_INFO_PAGE_NOTIFICATION = "GoldenChipInfoPageNotification";
	static final String MENU_BUTTON_ACTION_REQUEST = "MenuButtonActionRequest";
	static final String GET_REGULATIONS_RESPONSE = "IGetRegulationsResponse";
	static final String SHOW_TUTORIAL_PAGE_RESPONSE = "ShowTutorialPageResponse";

	/**
	 * A static interface method needs Java 8 language support; this one supplies the value of
	 * TIMEOUT_NOTIFICATION.
	 */
	static Object timeoutNotification() {
		return "OGWTimeoutNotification";
	}

}
