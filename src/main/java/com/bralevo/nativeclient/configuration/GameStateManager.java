/*
 * Holds the current game code in a static field shared across the process; a null code reads back
 * as an empty string.
 */
package com.bralevo.nativeclient.configuration;

public class GameStateManager {
	
	private static String currentGameCode;
	
	public static void setCurrentGameCode(String gameCode) {
		currentGameCode = gameCode;
	}
	
	public static String getCurrentGameCode() {
		return currentGameCode == null ? "" : currentGameCode;
	}

	/**
	 * True while a game code is set.
	 */
	public static boolean isInGame() {
		return !getCurrentGameCode().isEmpty();
	}
	
}
