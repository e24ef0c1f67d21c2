/*
 * Carries the total bet per spin, in cents, together with a callback typed by T, so that whoever
 * receives the event can reply through that callback.
 */
package com.bralevo.nativeclient.event.regulation;

import com.bralevo.ngm.messenger.api.IMessageCallback;

public class GameAutoPlayStartEvent<T> {

    private long totalBetPerSpinCents;
    private IMessageCallback<T> callback;

    public GameAutoPlayStartEvent(long totalBetPerSpinCents, IMessageCallback<T> callback) {
        this.totalBetPerSpinCents = totalBetPerSpinCents;
        this.callback = callback;
    }

    public long getTotalBetPerSpinCents() {
        return totalBetPerSpinCents;
    }

    public IMessageCallback<T> getCallback() {
        return callback;
    }
}
