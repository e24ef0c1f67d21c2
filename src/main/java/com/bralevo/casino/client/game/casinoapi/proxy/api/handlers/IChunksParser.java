package com.bralevo.casino.client.game.casinoapi.proxy.api.handlers;

import com.bralevo.core.messages.api.ResponseMessage;

import java.util.List;

/**
 * Turns one message of the chunk protocol (its fields as text, after the command id) into the
 * typed message of the command id it handles.
 */
public interface IChunksParser {

    /** The command id this parser handles. */
    int getId();

    ResponseMessage parse(List<String> chunks);
}
