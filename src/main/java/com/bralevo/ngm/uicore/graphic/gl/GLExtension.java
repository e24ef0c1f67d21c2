package com.bralevo.ngm.uicore.graphic.gl;

import com.bralevo.ngm.uicore.graphic.G2D;

import playn.core.gl.GLContextState;

public enum GLExtension {
    
    /** Adds support for the standard derivatives (dFdx, dFdy, and fwidth) in the OpenGL ES 2.0 Shading Language. */
    STANDARD_DERIVATIVES("OES_standard_derivatives"),
    
    /** Allows GL_UNSIGNED_INT types to be used with index buffers and gl.drawElements. */
    ELEMENT_INDEX_UINT("OES_element_index_uint");
    
    /**
     * Extension name in the form GL reports it, such as "OES_element_index_uint".
     */
    private String mapping;
    
    GLExtension(String mapping) {
        this.mapping = mapping;
    }
    
    public String getMapping() {
        return mapping;
    }

    /**
     * Returns whatever GLContextState.enable reports for this extension. The value returned by
     * state() is discarded.
     */
    public boolean enable() {
        G2D.getGLContext().state();
        return GLContextState.enable(this);
    }

}
