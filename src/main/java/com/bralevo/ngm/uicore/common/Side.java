package com.bralevo.ngm.uicore.common;

/**
 * A side of a rectangular area (insets, borders, chart axes).
 */
public enum Side {
    TOP, RIGHT, BOTTOM, LEFT
}
