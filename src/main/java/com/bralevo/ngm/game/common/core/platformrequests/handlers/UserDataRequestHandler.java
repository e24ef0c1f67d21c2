package com.bralevo.ngm.game.common.core.platformrequests.handlers;

/** Hears the user data the platform answers with: user name, game mode, language. */
public interface UserDataRequestHandler {

    void handle(String userName, String mode, String language);
}
