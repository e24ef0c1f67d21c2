/*
 * Contract for a helper around the game core: setup, switching between CoreVersion values, string
 * parameters and paths, game and window ids, network-manager rebinding, web view registration,
 * muting and resuming. Callers match getGameId against bonus game codes and pass getWindowId to
 * bonus requests. CLASSNAME holds a fully qualified class name as a plain string.
 */
package com.bralevo.nativeclient.context.helper;

import com.bralevo.core.client.api.INetworkManager;

public interface ICoreHelper {
  public static final String CLASSNAME = "com.bralevo.nativeclient.context.helper.CoreHelper";

  //
  //  Abstract methods
  //
  void initHelper();

  void initCore();
  
  void resetGameContext();

  void switchCore(CoreVersion version);

  void setParams(String params);

  void setPathes(String pathes);

  String getGameId();

  String getWindowId();

  void reinitNetworkManager(INetworkManager networkManager);

  void registerWebView(final int webViewId);

  void gamePreset(String gameId);

  void clearGame();

  void mute(boolean mute);

  void resume();

  void switchDebugForCore2(boolean useDebug);

  boolean isGameContextRegistered();
  
}
