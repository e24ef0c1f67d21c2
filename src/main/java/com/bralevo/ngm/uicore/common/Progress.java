package com.bralevo.ngm.uicore.common;

/**
 * Shows how far a job (a scene load) has got.
 */
public interface Progress {

    /** done of total units are finished. */
    void update(float done, float total);
}
