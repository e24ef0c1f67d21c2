package com.bralevo.nativeclient.configuration;

public class GameStateManager {
	
	private static String currentGameCode;
	
	public static void setCurrentGameCode(String gameCode) {
		currentGameCode = gameCode;
	}
	
	public static String getCurrentGameCode() {
		// Never returns null; an unset or cleared code reads as an empty string.
		return currentGameCode == null ? "" : currentGameCode;
	}
	
}
