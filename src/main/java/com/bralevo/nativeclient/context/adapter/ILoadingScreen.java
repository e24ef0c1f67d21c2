/*
 * Contract to show, hide and query a loading screen.
 */
package com.bralevo.nativeclient.context.adapter;

public interface ILoadingScreen {

  //
  //  Abstract methods
  //

  void show();

  boolean isShown();

  void hide();
  
}
