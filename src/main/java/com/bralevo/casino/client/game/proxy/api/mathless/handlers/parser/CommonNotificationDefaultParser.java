/*
 * Parses a split notification message into a CommonNotification: the first chunk becomes the
 * numeric command id and any further chunks become its parameter list.
 */
package com.bralevo.casino.client.game.proxy.api.mathless.handlers.parser;

import com.bralevo.casino.client.game.casinoapi.proxy.api.handlers.IDefaultParser;
import com.bralevo.casino.common.types.game.notification.CommonNotificationInfo;
import com.bralevo.casino.gateway.game.messages.CommonNotification;

import java.util.ArrayList;
import java.util.List;

/**
 * Default CommonNotification parser
 */
public class CommonNotificationDefaultParser implements IDefaultParser {

    // Default parser for CommonNotification configure with MessageId = -1 by default
    @Override
    public int getId() {
        return -1;
    }

    @Override
    public CommonNotification parse(final List<String> chunks) {
        final CommonNotificationInfo commandInfo = new CommonNotificationInfo();
        // An empty list throws IndexOutOfBoundsException and a non-numeric first chunk throws
        // NumberFormatException.
        commandInfo.commandId = Long.parseLong(chunks.get(0));

        if (chunks.size() > 1) {
            // Copying keeps params independent of the caller's list; a single chunk leaves params
            // unset.
            commandInfo.params = new ArrayList<>(chunks.subList(1, chunks.size()));
        }

        return new CommonNotification(commandInfo);
    }
}
