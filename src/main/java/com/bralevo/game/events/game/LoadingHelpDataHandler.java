/*
 * Receives the help data map exactly as LoadingHelpDataEvent stored it.
 */
package com.bralevo.game.events.game;

import com.bralevo.game.events.Handler;

import java.util.Map;

public interface LoadingHelpDataHandler extends Handler {

    void process(Map<String, String> helpData);

}
