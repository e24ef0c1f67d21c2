package com.bralevo.utils.concurrent;

/**
 * The result of an asynchronous call: exactly one of the two methods is called.
 */
public interface Callback<T> {

	void onSuccess(T result);

	void onFailure(Throwable cause);
}
