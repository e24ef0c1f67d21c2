/*
 * Replaces the textured fragment shader of PlayN's indexed-triangle shader so that the texture's
 * red channel acts as a mask: the vertex color is scaled by that red value, and the result is
 * scaled again by the vertex alpha.
 */
package com.bralevo.game.canvas.shaders;

import playn.core.PlayN;
import playn.core.gl.GLContext;
import playn.core.gl.IndexedTrisShader;

public class MaskedTrisShader extends IndexedTrisShader {

	public MaskedTrisShader(GLContext ctx) {
		super(ctx);
	}

	@Override
	protected String textureFragmentShader() {
		String fragmentShader = 
					  "#ifdef GL_ES\n"
					+ "precision lowp float;\n" 
					+ "#else\n" 
					+ "#define lowp\n"
					+ "#define mediump\n" 
					+ "#define highp\n" 
					+ "#endif\n"
					+ "uniform lowp sampler2D u_Texture;\n"
					+ "varying mediump vec2 v_TexCoord;\n"
					+ "varying lowp vec4 v_Color;\n" 
					+ "void main(void) {\n" 
					+ "  vec4 textureColor = texture2D(u_Texture, v_TexCoord);\n"
					+ "  textureColor.rgba = textureColor.r * v_Color.rgba;\n"
					+ "  gl_FragColor = textureColor * v_Color.a;\n"
					+ "}";
		// The full shader source is logged at debug level each time it is requested.
		PlayN.log().debug(fragmentShader);
		return fragmentShader;			
	}
	
}
