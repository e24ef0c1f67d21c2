/*
 * Reports what the platform can do for IO; this base version says it is supported but has no
 * abilities, so fetchSize always fails its callback with an UnsupportedOperationException.
 */
package com.bralevo.ngm.uicore.platform.tools;

import com.bralevo.utils.concurrent.Callback;

/**
 * Platform IO tools class
 *
 */
public class IOTools {

    public enum Ability {
        FETCH_SIZE
    }

    public boolean isSupported() {
        return true;
    }

    public boolean hasAbility(Ability ability) {
        return false;
    }

    public void fetchSize(String url, Callback<Integer> onReady) {
        onReady.onFailure(new UnsupportedOperationException("Not supported by platform"));
    }

}
