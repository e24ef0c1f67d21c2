package com.bralevo.ngm.game.common.core.utils;

import com.bralevo.utils.concurrent.Callback;

/** A callback that passes its result on to another one (when there is one); subclasses act first, then call super. */
public class CallbackDelegate<T> implements Callback<T> {

    private final Callback<T> delegate;

    public CallbackDelegate(Callback<T> delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onSuccess(T result) {
        if (delegate != null) {
            delegate.onSuccess(result);
        }
    }

    @Override
    public void onFailure(Throwable cause) {
        if (delegate != null) {
            delegate.onFailure(cause);
        }
    }
}
