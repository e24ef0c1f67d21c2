/*
 * Carries a boxed visibility flag, which may be null, to whoever receives it.
 */
package com.bralevo.nativeclient.event;

public class CloseGamePageButtonStateEvent {
  public Boolean visible;

  public CloseGamePageButtonStateEvent(Boolean visible) {
    this.visible = visible;
  }
}
