/*
 * Callback with one no-argument method, invoked by InitDealerVoiceEvent during dispatch.
 */
package com.bralevo.game.events.game;

import com.bralevo.game.events.Handler;

public interface InitDealerVoiceHandler extends Handler {
    void initDealerVoice();
}
