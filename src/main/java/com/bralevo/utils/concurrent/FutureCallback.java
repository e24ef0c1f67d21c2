package com.bralevo.utils.concurrent;

/** A {@link Callback} that completes a {@link Future}: with the result, or with the failure. */
public class FutureCallback<T> implements Callback<T> {

    private final Future<T> future;

    public FutureCallback(Future<T> future) {
        this.future = future;
    }

    @Override
    public void onSuccess(T result) {
        future.setData(result);
    }

    @Override
    public void onFailure(Throwable cause) {
        future.setException(cause);
    }
}
