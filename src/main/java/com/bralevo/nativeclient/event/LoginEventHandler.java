/*
 * Handler type receiving the AuthenticationToken carried by a LoginEvent.
 */
package com.bralevo.nativeclient.event;

import com.bralevo.game.events.Handler;
import com.bralevo.system.common.types.api.security.authentication.AuthenticationToken;

public interface LoginEventHandler extends Handler {

    void onLogin(AuthenticationToken token);
}
