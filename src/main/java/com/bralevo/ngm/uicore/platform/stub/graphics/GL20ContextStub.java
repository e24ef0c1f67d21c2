/*
 * Builds a GL20Context over a GL20Stub at the given scale; the constructor casts the platform, so
 * it must be an AbstractPlatform or a ClassCastException is thrown.
 */
package com.bralevo.ngm.uicore.platform.stub.graphics;

import playn.core.Platform;
import playn.core.gl.GL20Context;
import playn.core.gl.GL20Stub;

public class GL20ContextStub extends GL20Context {

    public GL20ContextStub(Platform pltfrm, float scale) {
        super((playn.core.AbstractPlatform) pltfrm, new GL20Stub(), scale, false);
    }

}
