/*
 * Exposes BaseDebugParams' protected constructors publicly, adding no other behaviour.
 */
package com.bralevo.game.debug;

public class AndroidDebugParams extends BaseDebugParams {

    public AndroidDebugParams() {
        super();
    }

    public AndroidDebugParams(boolean isDebugEnabled) {
        super(isDebugEnabled);
    }
}
