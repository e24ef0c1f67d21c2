/*
 * String keys for attachments. Interface fields are implicitly public static final, so they can be
 * read through the interface or any implementor. Equality on these keys is by exact string, so the
 * value, not the constant name, is what matches.
 */
package com.bralevo.system.common.types.api;

public interface AttachmentKeys {
	
	/**
	 * The mobile keys mix bare names such as "connection" and "type" with prefixed ones such as
	 * "mobileClientVersion".
	 */
	public static final String MOBILE_CONNECTION = "connection";
	public static final String MOBILE_TYPE = "type";
	public static final String MOBILE_PLATFORM = "platform";
	public static final String MOBILE_CLIENT_VERSION = "mobileClientVersion";
	/**
	 * Distinct from MOBILE_PLATFORM: "mobileClientPlatform" and "platform" are separate keys.
	 */
	public static final String MOBILE_CLIENT_PLATFORM = "mobileClientPlatform";
	public static final String MOBILE_OS_NAME = "osName";
	/**
	 * The value is "osVersion", while MOBILE_OS_VERSION below is "mobileOSVersion", so the two
	 * name separate entries.
	 */
	public static final String MOBILE_OS_VER = "osVersion";
	public static final String MOBILE_MODEL = "model";
	public static final String MOBILE_OS_VERSION = "mobileOSVersion";
	public static final String MOBILE_CAPABILITIES_SENT = "mobileCapabilitiesSent";
	public static final String CASINO_SHORT_NAME = "casinoShortName";
	public static final String CASINO_CODE = "casinoCode";
	public static final String GAME_VERSION = "gameVersion";
	public static final String LANGUAGE_FLAGS = "languageFlags";
	public static final String URL_CASINO_BANNER = "urlCasinoBanner";
	public static final String MOBILE_CASINO_BANNER = "mobileCasinoBanner";
	public static final String URL_DEALER_PICS = "urlDealerPics";
	/**
	 * The value starts with an upper-case letter, unlike most keys here, and an exact-case match
	 * needs "LivePublisher".
	 */
	public static final String LIVE_PUBLISHER_SECRET_KEY_ID = "LivePublisher";
        public static final String LIVE_AVAILABLE_GAMES_LIMITS = "liveAvailableGamesLimits";
        public static final String QUICK_SEAT_ENABLED = "quickSeatEnabled";
        public static final String CHINESE_LANGUAGE_SUPPORT = "chineseLanguageSupport";
	/**
	 * The four LIVE_*_ATTACHMENT keys also end in "Attachment" in their values, unlike the other
	 * keys.
	 */
	public static final String LIVE_LOBBY_INFO_ATTACHMENT = "lobbyInfoAttachment";
	public static final String LIVE_LOBBY_NAME_ATTACHMENT = "lobbyNameAttachment";
	public static final String LIVE_GAME_TYPE_ATTACHMENT = "gameTypeAttachment";
	public static final String LIVE_LOBBY_CLIENT_CONTEXT_ATTACHMENT = "lobbyClientContextAttachment";
        public static final String LIVE_LOBBY_NEW_HISTORY = "liveLobbyNewHistory";
	public static final String LIVE_USER_LANG = "liveUserLang";
	public static final String LIVE_USER_VIP_LEVEL = "liveUserVipLevel";
	public static final String LIVE_USER_CURRENCY = "liveUserCurrency";
	public static final String LIVE_USER_MESSAGES = "liveUserMessages";
	public static final String LIVE_USER_AGENT = "liveUserAgent";
	public static final String LIVE_USER_AVAILABLE_NETWORKS = "liveUserAvailableNetworks";
	public static final String BACCARAT_LOBBY_HISTORY_TYPE = "baccaratLobbyHistoryType";
	public static final String VIRTUAL_ROOMS = "virtualRooms";
	/**
	 * GAMES_TYPES_ORDER and GAMES_SUB_TYPES_ORDER hold "gameTypesOrder" and "gameSubTypesOrder",
	 * without the plural s of their names.
	 */
	public static final String GAMES_TYPES_ORDER = "gameTypesOrder";
	public static final String GAMES_SUB_TYPES_ORDER = "gameSubTypesOrder";
	public static final String LOBBY_LIMITS_ORDER = "lobbyLimitsOrder";
	public static final String LOBBY_URL_OVERLAY = "lobbyUrlOverlay";
        public static final String CLICKABLE_LOBBY_VIDEO_STREAMS = "clickableLobbyVideoStreams";
	public static final String REPLACE_LOBBY_VIDEO = "replaceLobbyVideo";
	public static final String REPORT_ISSUE_DISABLED = "reportIssueDisabled";
	/**
	 * The only key here whose value is all upper case.
	 */
	public static final String TV_SSID_KEY = "TVSSID";
	
}
