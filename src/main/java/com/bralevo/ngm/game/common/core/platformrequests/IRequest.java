package com.bralevo.ngm.game.common.core.platformrequests;

import com.bralevo.ngm.messenger.api.IMessageCallback;

/** A message the platform sends the game: whether a message is this request, and what it does. */
public interface IRequest {

    boolean checkRequestType(String request);

    void execute(String request, IMessageCallback<String> callback);
}
