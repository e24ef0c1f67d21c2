/*
 * Carries no data; dispatch calls initDealerVoice on an InitDealerVoiceHandler, which is all this
 * event does.
 */
package com.bralevo.game.events.game;

import com.bralevo.game.events.Event;

public class InitDealerVoiceEvent extends Event<InitDealerVoiceHandler> {
    @Override
    public Class<InitDealerVoiceHandler> associatedHandler() {
        return InitDealerVoiceHandler.class;
    }

    @Override
    protected void dispatch(InitDealerVoiceHandler handler) {
        handler.initDealerVoice();
    }
}
