package com.bralevo.ngm.uicore.styles.common;

/**
 * Where the value of a styleable property came from.
 */
public enum StyleOrigin {
    USER_AGENT, USER, AUTHOR, INLINE
}
