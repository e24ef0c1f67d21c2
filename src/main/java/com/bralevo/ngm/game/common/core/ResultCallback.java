package com.bralevo.ngm.game.common.core;

/** Receives the result of an asynchronous step, or hears that it failed. */
public interface ResultCallback<T> extends Callback<T> {

    void error();
}
