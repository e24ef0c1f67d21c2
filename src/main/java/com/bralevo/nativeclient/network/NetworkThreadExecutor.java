/*
 * A single shared pool of five threads; core and maximum sizes match and the queue is unbounded,
 * so extra tasks wait in the queue rather than adding threads.
 */
package com.bralevo.nativeclient.network;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class NetworkThreadExecutor extends ThreadPoolExecutor {

	private final static int THREADS_COUNT = 5;

	public static NetworkThreadExecutor getInstance() {
		return instance;
	}

	private final static NetworkThreadExecutor instance = new NetworkThreadExecutor();

	private NetworkThreadExecutor() {
		super(THREADS_COUNT, THREADS_COUNT, 0L, TimeUnit.MILLISECONDS,
				new LinkedBlockingQueue<Runnable>());
	}
}
