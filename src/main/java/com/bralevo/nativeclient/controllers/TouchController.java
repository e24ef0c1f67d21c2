/*
 * Debounces clicks app-wide with static state: a click passes only when at least ACTION_THRESHOLD
 * ms have elapsed since the last accepted click or since the last setEnabled call.
 */
package com.bralevo.nativeclient.controllers;

import com.bralevo.nativeclient.utils.log.NCLog;

public class TouchController {

  private final static long ACTION_THRESHOLD = 1000;
  private static long lastActionTime = System.currentTimeMillis();
  private static boolean enabled = true;

  public static synchronized boolean preventClick() {
    if (enabled) {
      long delay = System.currentTimeMillis() - lastActionTime;
      // e.g. with a click accepted at 0 ms, a click at 400 ms is prevented without moving the
      // mark, and one at 1200 ms passes and becomes the new mark.
      if (delay < ACTION_THRESHOLD) {
        return true;
      }
      NCLog.i("Delay: " + delay);
      lastActionTime = System.currentTimeMillis();
      return false;
    }
    // Clicks are always prevented while disabled
    return true;
  }

  public static void setEnabled(boolean isEnabled) {
    // Resetting the mark means clicks within a second of enabling are still prevented.
    lastActionTime = System.currentTimeMillis();
    enabled = isEnabled;
  }

}
