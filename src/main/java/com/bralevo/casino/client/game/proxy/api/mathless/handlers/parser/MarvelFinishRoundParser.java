/*
 * Handles message id 11612 by returning a new MarvelFinishRoundNotification whose data is a
 * freshly constructed MarvelFinishRoundInfo; the chunks are not read, so every call yields an
 * equivalent notification.
 */
package com.bralevo.casino.client.game.proxy.api.mathless.handlers.parser;

import com.bralevo.casino.client.game.casinoapi.proxy.api.handlers.IChunksParser;
import com.bralevo.casino.common.types.game.response.MarvelFinishRoundInfo;
import com.bralevo.casino.gateway.game.messages.MarvelFinishRoundNotification;

import java.util.List;

public class MarvelFinishRoundParser implements IChunksParser {
    @Override
    public int getId() {
        return 11612;
    }

    @Override
    public MarvelFinishRoundNotification parse(final List<String> chunks) {
        final MarvelFinishRoundNotification result = new MarvelFinishRoundNotification();
        result.data = new MarvelFinishRoundInfo();

        return result;
    }
}
