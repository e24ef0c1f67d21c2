/*
 * Static holder for the most recently constructed JmmImpl. hold is package-private and is called
 * from the JmmImpl constructor; dispose clears the holder so exists reports false.
 */
package com.bralevo.ngm.core.jmm.impl;

import com.bralevo.ngm.core.jmm.model.Jmm;

public class JmmKeeper {
    private static final JmmKeeper INSTANCE = new JmmKeeper();
    private JmmImpl jmm;

    private JmmKeeper() {
    }

    final static void hold(JmmImpl jmm) {
        INSTANCE.jmm = jmm;
    }

    public final static boolean exists() {
        return INSTANCE.jmm != null;
    }

    public final static Jmm jmm() {
        return INSTANCE.jmm;
    }

    public final static void dispose() {
        INSTANCE.jmm = null;
    }
}
