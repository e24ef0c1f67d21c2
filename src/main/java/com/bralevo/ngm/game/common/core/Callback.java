package com.bralevo.ngm.game.common.core;

/** Receives the result of an asynchronous step. */
public interface Callback<T> {

    void done(T result);
}
