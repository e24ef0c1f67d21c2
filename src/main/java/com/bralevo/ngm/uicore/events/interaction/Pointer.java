package com.bralevo.ngm.uicore.events.interaction;

/**
 * The kind of pointer an interaction comes from. CUSTOM marks synthetic interactions (autotests,
 * gesture recognizers).
 */
public enum Pointer {
    MOUSE, TOUCH, CUSTOM
}
