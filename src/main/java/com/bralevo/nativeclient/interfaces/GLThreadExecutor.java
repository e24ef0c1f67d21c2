/*
 * Hands a Runnable to an implementer that runs it on the GL thread.
 */
package com.bralevo.nativeclient.interfaces;

public interface GLThreadExecutor {

	void runOnGLThread(Runnable runnable);

}
