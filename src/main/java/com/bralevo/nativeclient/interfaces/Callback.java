/*
 * Signals that some work has completed, passing no arguments or result.
 */
package com.bralevo.nativeclient.interfaces;

public interface Callback {
	void onDone();
}
