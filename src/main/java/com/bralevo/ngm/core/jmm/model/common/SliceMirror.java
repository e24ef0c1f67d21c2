package com.bralevo.ngm.core.jmm.model.common;

/** The "mirror" flag of a JMM slice. */
public enum SliceMirror {
    HORIZONTAL,
    VERTICAL
}
