/*
 * Supplies a Graphics for a given platform, so the code that needs one does not depend on a
 * concrete class.
 */
package com.bralevo.ngm.uicore.platform.stub.graphics;

import playn.core.Graphics;
import playn.core.Platform;

public interface GraphicsProvider {
    Graphics getGraphics(Platform plaform);
    
    /**
     * Builds a fresh GraphicsStub from the platform on every call.
     */
    static class Stub implements GraphicsProvider {
        @Override
        public Graphics getGraphics(Platform plaform) {
            return new GraphicsStub(plaform);
        }
    }
}
