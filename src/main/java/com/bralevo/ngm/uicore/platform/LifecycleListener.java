/*
 * Forwards PlayN lifecycle events to the project's game core, skipping the call when no core
 * exists yet.
 */
package com.bralevo.ngm.uicore.platform;

import com.bralevo.ngm.uicore.GameCore;
import com.bralevo.ngm.uicore.project.Flag;
import com.bralevo.ngm.uicore.project.Project;

import playn.core.PlayN;

/**
 * Custom implementation of the platform lifecycle listener.
 */
public class LifecycleListener implements PlayN.LifecycleListener {
    
    /**
     * Pause and resume reach the core only while the GAMELOOP_PAUSABLE flag is active; subclasses
     * can override this check.
     */
    protected boolean isPausable() {
        return Flag.GAMELOOP_PAUSABLE.isActive();
    }
    
    @Override
    public void onPause() {
        if (isPausable()) {
            GameCore gameCore = Project.getGameCore();
            if (gameCore != null) {
                gameCore.onPause();
            }
        }
    }

    @Override
    public void onResume() {
        if (isPausable()) {
            GameCore gameCore = Project.getGameCore();
            if (gameCore != null) {
                gameCore.onResume();
            }
        }
    }

    @Override
    public void onExit() {
        // Exit is passed on regardless of the flag.
        GameCore gameCore = Project.getGameCore();
        if (gameCore != null) {
            gameCore.onExit();
        }
    }
   
}
