/*
 * Nine limit categories; reordering them changes each constant's ordinal().
 */
package com.bralevo.casino.common.types.game.response;

public enum SpinAWinLimitTypesEnum {
	TABLE,
	X1,
	X2,
	X5,
	X10,
	X20,
	X40,
	BONUS,
	EVEN_MONEY
}
