package com.bralevo.ngm.games.common.core.platform;

import com.bralevo.ngm.game.common.core.platformrequests.RemotePlatformMessenger;
import com.bralevo.ngm.messenger.api.IMessageCallback;
import com.bralevo.ngm.messenger.api.IRemoteMessenger;

/**
 * The core-2 game's side of the platform messages: the requests of core 1 plus raw messages to a
 * target (such as "parent"). Without a messenger nothing is sent.
 */
public class PlatformMessenger extends RemotePlatformMessenger {

    protected final IRemoteMessenger<String> messenger;

    public PlatformMessenger(IRemoteMessenger<String> messenger) {
        super(messenger);
        this.messenger = messenger;
    }

    public void sendRequest(String target, String message, IMessageCallback<String> callback) {
        if (messenger != null) {
            messenger.sendRequest(target, message, callback);
        }
    }
}
