/*
 * Immutable event that pairs a scene with the lifecycle state it has reached. Both values are
 * fixed at construction and exposed through getters.
 */
package com.bralevo.ngm.uicore.events.stage;

import com.bralevo.ngm.uicore.events.Event;
import com.bralevo.ngm.uicore.stage.Scene;

/**
 * Event describing a scene state change.
 */
public class SceneEvent extends Event {

    public static enum State {LOADING, SHOWING, SHOW, HIDING, HIDE};

    private final Scene scene;
    private final State state;

    /**
     * Neither argument is checked, so a null scene or state is stored as is and prints as "null"
     * in toString.
     */
    public SceneEvent(Scene scene, State state) {
        this.scene = scene;
        this.state = state;
    }

    public Scene getScene() {
        return scene;
    }

    public State getState() {
        return state;
    }

    @Override
    public String toString() {
        return "SceneEvent{" +
                "scene=" + scene +
                ", state=" + state +
                '}';
    }
}
