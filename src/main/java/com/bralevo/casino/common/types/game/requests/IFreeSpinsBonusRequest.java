/*
 * Adds a boxed Boolean flag, whose type lets it be null as well as true or false.
 */
package com.bralevo.casino.common.types.game.requests;

public interface IFreeSpinsBonusRequest extends IGameRequest {

	Boolean getFsbSpin();
}
