/*
 * Holds the available native games as a reassignable string array.
 */
package com.bralevo.middle.model.config.lobby

public class AvailableNativeGames(public var availableGames: Array<String>)
