package com.bralevo.ngm.uicore.common;

/**
 * How a child of a box layout takes part in growing or shrinking its area.
 */
public enum Priority {
    ALWAYS, SOMETIMES, NEVER
}
