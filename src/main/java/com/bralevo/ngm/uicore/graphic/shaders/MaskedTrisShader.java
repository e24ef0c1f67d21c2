package com.bralevo.ngm.uicore.graphic.shaders;

import playn.core.gl.GLContext;
import playn.core.gl.IndexedTrisShader;

/**
 * Indexed triangles whose texture is a mask: the texture's alpha cuts the shape, and the tint
 * alone gives the colour (used for smooth lines over a round pattern).
 */
public class MaskedTrisShader extends IndexedTrisShader {

    public MaskedTrisShader(GLContext ctx) {
        super(ctx);
    }

    @Override
    protected String textureColor() {
        return "  vec4 textureColor = vec4(1.0, 1.0, 1.0, texture2D(u_Texture, v_TexCoord).a);\n";
    }
}
