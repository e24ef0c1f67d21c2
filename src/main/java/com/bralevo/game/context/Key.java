/*
 * String names and the Common enum used as lookup keys for GameContext properties.
 */
package com.bralevo.game.context;

public interface Key {
	public final static String CONFIGURATION = "conf";
	public final static String GAME_CONFIGURATION = "gameConfiguration";
	/**
	 * TEMPLATES and GAME_TEMPLATES hold the same value, so they read and write a single entry.
	 */
	public final static String TEMPLATES = "templates";
	public final static String GAME_TEMPLATES = "templates";
	public final static String GAME_VARIABLES = "gameVariables";
	public final static String GAME_WIDGET_FACTORY = "gameWidgetFactory";
	public final static String GAME_PLUGIN_FACTORY = "gamePluginFactory";
	public final static String DEBUG_PARAMS = "debugParams";
	public final static String GAME_TEXTS = "gameTexts";
	public final static String NETWORK_MANAGER = "getNetworkManager";
	public final static String FONTS = "fonts";
	public final static String GAME_FONTS = "game_fonts";
	public final static String VARIABLES = "variables";
	public final static String USER_CONTEXT = "userContext";
	public final static String MARVEL_GAME_INFO = "marvelGameInfo";
	public final static String EXTERNAL_IMAGES_PATH = "externalImagesPath";
	public final static String CONNECTION_TIMEOUT = "connection_timeout";
	public final static String BROKEN_GAME_STATE = "brokenGameState";
	public final static String BROKEN_GAME_INFO = "brokenGameInfo";
	public final static String GAME_JMM = "jmm";
	public final static String GAME_SLICES = "gameSlices";


	/**
	 * These keys are routed by GameContext.Default into its EnumMap; the trailing comma is legal
	 * Java and adds no constant.
	 */
	enum Common {
		ESSENTIALS, TIMER, ANIMATOR, EVENT_BUS, EVENTS, RESOURCES, MEDIA, STORAGE, SERVICES,
	}

}
