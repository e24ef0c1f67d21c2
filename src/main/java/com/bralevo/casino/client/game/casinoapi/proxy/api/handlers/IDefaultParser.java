package com.bralevo.casino.client.game.casinoapi.proxy.api.handlers;

/**
 * The parser of the chunk messages no other parser handles (its id is -1); it gets the command id
 * as the first chunk.
 */
public interface IDefaultParser extends IChunksParser {
}
