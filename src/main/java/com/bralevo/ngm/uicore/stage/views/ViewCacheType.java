package com.bralevo.ngm.uicore.stage.views;

/**
 * Whether a view method looks its widget up on every call (NONE) or once (CACHE).
 */
public enum ViewCacheType {
    NONE, CACHE
}
