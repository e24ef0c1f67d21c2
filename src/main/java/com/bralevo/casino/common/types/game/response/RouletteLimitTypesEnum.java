/*
 * Bet categories used as keys of the RouletteLimits limits map.
 */
package com.bralevo.casino.common.types.game.response;

public enum RouletteLimitTypesEnum {
	STRAIGHT_LIMIT,
	FIFTY_FIFTY_LIMIT,
	COLUMN_AND_DOZEN_LIMIT,
	TABLE_LIMIT,
	DOUBLE_STREET_LIMIT,
	SPREADS_LIMIT
}
