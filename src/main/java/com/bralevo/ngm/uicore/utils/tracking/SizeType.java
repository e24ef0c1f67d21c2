/*
 * Six size categories, three prefixed W and three prefixed H, used as the type argument of
 * Stats.computeSize.
 */
package com.bralevo.ngm.uicore.utils.tracking;

public enum SizeType {
    WPREF, WMIN, WMAX, HPREF, HMIN, HMAX
}
