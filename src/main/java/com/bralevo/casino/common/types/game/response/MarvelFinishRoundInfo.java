/*
 * Response info that adds no fields or methods to AbstractCasinoGameInfo.
 */
package com.bralevo.casino.common.types.game.response;

public class MarvelFinishRoundInfo extends AbstractCasinoGameInfo {

}
