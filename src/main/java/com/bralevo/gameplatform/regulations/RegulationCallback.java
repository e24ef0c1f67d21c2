package com.bralevo.gameplatform.regulations;

/**
 * Told when a regulation lets the asked action (closing or switching the game) go on.
 */
public interface RegulationCallback {

    void onSuccess();
}
