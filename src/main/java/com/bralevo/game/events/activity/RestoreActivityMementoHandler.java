/*
 * Handler interface receiving the scene to restore.
 */
package com.bralevo.game.events.activity;

import com.bralevo.game.activity.Scene;
import com.bralevo.game.events.Handler;

public interface RestoreActivityMementoHandler extends Handler {
    void handle(Scene scene);
}
