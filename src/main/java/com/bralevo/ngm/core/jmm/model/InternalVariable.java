package com.bralevo.ngm.core.jmm.model;

import java.util.Map;

/** The {@link Variables} of a JMM's "variables" object. */
public class InternalVariable extends Variables {

    public InternalVariable(Map<String, Object> values) {
        super(values);
    }

    /** The map itself (not a copy). */
    public Map<String, Object> interlMap() {
        return values();
    }
}
