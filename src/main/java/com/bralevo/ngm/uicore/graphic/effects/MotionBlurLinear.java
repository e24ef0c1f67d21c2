/*
 * Smears an image along a straight line of a given length and angle, averaging the pixels sampled
 * along that line on either the CPU or the GPU. Length and angle become Bresenham-style integer
 * step counts and an error term in one MotionBlurInitialParameters instance. The setters, both
 * apply paths and the shader core share that instance and update it in place. Each apply first
 * fills the blur fields if they are still unset, then copies the destination size into the same
 * object before filtering or drawing. The Image and Slice overloads render into fresh caches,
 * which grow when bounded is false so that the smear is not cut off.
 */
package com.bralevo.ngm.uicore.graphic.effects;

import com.bralevo.jmnode.JMHelper;
import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMObject;
import com.bralevo.ngm.uicore.graphic.G2D;
import com.bralevo.ngm.uicore.graphic.G2DSurface;
import com.bralevo.ngm.uicore.graphic.common.RenderMode;
import com.bralevo.ngm.uicore.resources.Slice;
import com.bralevo.utils.MathUtils;
import com.bralevo.utils.log.Logger;

import playn.core.Image;
import playn.core.PixelBuffer;
import playn.core.gl.GL20Context;
import playn.core.gl.GLShader;
import playn.core.gl.QuadShader;

public class MotionBlurLinear extends G2DEffect {
	private int length;
	private float angle;
	private boolean bounded;
	/**
	 * Created lazily and afterwards only mutated in place, so the shader core built from it keeps
	 * reading current values.
	 */
	private MotionBlurInitialParameters parameters;
	/**
	 * Built once on the first GPU apply; later length or angle changes reach it through the shared
	 * parameters object.
	 */
	private MotionBlurShader shader;
	private MotionBlurLinearCPUFilter filter;
	public interface CFG extends G2DEffect.CFG {
		String LENGTH = "length";
		String ANGLE = "angle";
		String BOUNDED = "bounded";
	}
	public int getLength() {
		return length;
	}

	public void setLength(int newLength) {
		// Step counts are recomputed only when the value changes. The constructors leave
		// parameters null, so defaults that are never changed get computed at the first apply
		// instead.
		if (length != newLength) {
			length = newLength;
			parameters = MotionBlurInitialParameters.calculateInitialBlurParameters(length, angle, parameters);
		}
	}

	public float getAngle() {
		return angle;
	}

	public void setAngle(float newAngle) {
		if (angle != newAngle) {
			angle = newAngle;
			parameters = MotionBlurInitialParameters.calculateInitialBlurParameters(length, angle, parameters);
		}
	}

	public boolean isBounded() {
		return bounded;
	}

	public void setBounded(boolean newBounded) {
		if (bounded != newBounded) {
			bounded = newBounded;
		}
	}

	public MotionBlurLinear() {
		this.length = 5;
		this.angle = 10;
		this.bounded = true;
	}

	public MotionBlurLinear(int length, int angle, boolean isBounded) {
		this.length = length;
		this.angle = angle;
		this.bounded = isBounded;
	}

    @Override
    public void setup(JMObject<JMNode> cfg) {
        super.setup(cfg);
        // Each key accepts only a VALUE node; any other node type is logged, and the current
        // setting stays.
        if (cfg.contains(CFG.LENGTH)){
            JMNode lengthNode = cfg.get(CFG.LENGTH);
            switch (lengthNode.nodeType()){
                case VALUE:
                    setLength(JMHelper.asValue(lengthNode).asInt());
                    break;
                default:
                    Logger.error("length support only value node type");
                    break;
            }
        }
        if (cfg.contains(CFG.ANGLE)){
            JMNode angleNode = cfg.get(CFG.ANGLE);
            switch (angleNode.nodeType()){
                case VALUE:
                    setAngle(JMHelper.asValue(angleNode).asFloat());
                    break;
                default:
                    Logger.error("angle support only value node type");
                    break;
            }
        }
        if (cfg.contains(CFG.BOUNDED)){
            JMNode angleNode = cfg.get(CFG.BOUNDED);
            switch (angleNode.nodeType()){
                case VALUE:
                    setBounded(JMHelper.asValue(angleNode).asBoolean());
                    break;
                default:
                    Logger.error("bounded support only value node type");
                    break;
            }
        }


    }

    /**
     * The Slice covers the blurred cache's whole image from its origin, so an unbounded result is
     * larger than the input slice.
     */
    public Slice applyEffect(Slice srcSlice) {
		G2D result = applyEffect(srcSlice.getImage());
		return new Slice(result.getImage(), 0, 0, result.width(), result.height());
	}
    public G2D applyEffect(Image srcImage) {
        return applyEffect(srcImage,0,0,srcImage.width(),srcImage.height());
    }

    /**
     * Of the source rectangle, only sw and sh are used: the whole image is drawn into an sw by sh
     * area at the padded origin.
     */
    public G2D applyEffect(Image srcImage,float sx,float sy,float sw,float sh) {
        float originX = 0;
        float originY = 0;
        float width = sw;
        float height = sh;

        // Unbounded blur pads the cache by the blur's offset on each axis; halving the doubled
        // step counts gives back |px| and |py|, and swapdir decides which field holds which axis.
        // With length 5 at 10 degrees, px = 4 and py = 0, so extentX = 8 / 2 = 4: the image is
        // drawn 4 pixels in, and the width grows by 4 while the height stays.
        if (!bounded) {
            if (null == parameters) {
                parameters = MotionBlurInitialParameters.calculateInitialBlurParameters(length, angle, parameters);
            }
            int extentX = parameters.swapdir ? parameters.amountOfStepsByY / 2 : parameters.amountOfStepsByX / 2;
            // In the CPU walk, each output pixel samples toward the step direction, so colour
            // spreads the opposite way. A positive step therefore needs room before the image (a
            // shifted origin), and a negative step needs room after it.
            if (0 < parameters.stepSizeByX) {
                originX = extentX;
                width += originX;
            } else if (0 > parameters.stepSizeByX) {
                width += extentX;
            }
            // With swapdir set, the y count was strictly larger, so stepSizeByY is never zero here
            // and the <= test pads the origin only for forward y steps.
            if (parameters.swapdir) {
                if (0 <= parameters.stepSizeByY) {
                    originY = parameters.amountOfStepsByX / 2;
                    height += originY;
                } else {
                    height += parameters.amountOfStepsByX / 2;
                }
            } else {
                if (0 < parameters.stepSizeByY) {
                    originY = parameters.amountOfStepsByY / 2;
                    height += originY;
                } else if (0 > parameters.stepSizeByY) {
                    height += parameters.amountOfStepsByY / 2;
                }
            }
        }

        // Fractional sizes round up so the padded image fits, and both caches share one size so
        // the effect maps them one to one.
        int cacheWidth = MathUtils.iceil(width);
        int cacheHeight = MathUtils.iceil(height);
        G2D srcCacheForEffect = G2D.createCache(RenderMode.AUTO, cacheWidth, cacheHeight);
        G2D dstForEffect = G2D.createCache(RenderMode.AUTO, cacheWidth, cacheHeight);

        srcCacheForEffect.drawImage(srcImage, originX, originY, sw, sh);
        applyEffect(srcCacheForEffect, dstForEffect, 0, 0, cacheWidth, cacheHeight, 0, 0, cacheWidth, cacheHeight);
        return dstForEffect;
    }


    @Override
    public void applyEffectCPU(G2D src, G2D dst, float dx, float dy, float dw, float dh, float sx, float sy, float sw, float sh) {
        if (src == dst) {
            return;
        }

        if (null == parameters)
            parameters = MotionBlurInitialParameters.calculateInitialBlurParameters(length, angle, parameters);
        if (null == filter) filter = new MotionBlurLinearCPUFilter();

        // The filter loops over this size, which is taken from the whole destination G2D, not the
        // dw by dh rectangle.
        parameters = MotionBlurInitialParameters.calculateInitialVisualParameters(dst, parameters);

        PixelBuffer srcBuf = src.getPixels((int) sx, (int) sy, (int) sw, (int) sh);
        // The destination's current pixels are read because the filter keeps their RGB wherever
        // the averaged alpha comes out zero.
        PixelBuffer dstBuf = dst.getPixels((int) dx, (int) dy, (int) dw, (int) dh);
        filter.filterPixels(srcBuf, dstBuf, parameters);
        dst.setPixels(dstBuf, (int) dx, (int) dy);
    }

    @Override
    public void applyEffectGPU(G2D src, G2D dst, float dx, float dy, float dw, float dh, float sx, float sy, float sw, float sh) {
		if (null == parameters) {
			parameters = MotionBlurInitialParameters.calculateInitialBlurParameters(length, angle, parameters);
		}
        if (null == shader) {
            shader = new MotionBlurShader(G2D.getGLContext(), parameters);
        }
        // MotionBlurCore.activate binds its uniforms from this object, so the size has to be set
        // before drawImage.
        parameters = MotionBlurInitialParameters.calculateInitialVisualParameters(dst, parameters);
        G2DSurface sur = ((G2DSurface)dst);
        sur.setShader(shader);
        sur.drawImage(src.getImage(),dx,dy,dw,dh,sx,sy,sw,sh);
    }

    private static class MotionBlurInitialParameters {
		public int width;
		public int height;
		public boolean has_alpha;

		public int length;
		public float angle;

		public int stepSizeByX;
		public int stepSizeByY;
		public int amountOfStepsByX;
		public int amountOfStepsByY;
		public int err;
		public boolean swapdir;

		/**
		 * Fills only the image-dependent fields. has_alpha is always set true here, so both paths
		 * use alpha-weighted averaging.
		 */
		public static MotionBlurInitialParameters calculateInitialVisualParameters(G2D buffer, MotionBlurInitialParameters parameters) {
			if (null == parameters) {
				parameters = new MotionBlurInitialParameters();
			}
			parameters.has_alpha = true;
			parameters.width = buffer.width();
			parameters.height = buffer.height();
			return parameters;
		}

		/**
		 * Turns length and angle (in degrees) into a Bresenham line walk. The signs of the
		 * truncated end offsets px and py become unit steps, and their magnitudes become step
		 * counts. The larger magnitude is the major axis and is stored in amountOfStepsByX;
		 * swapdir marks that this axis is y, and x wins ties. Finally, amountOfStepsByY = 2*minor,
		 * err = 2*minor - major and amountOfStepsByX = 2*major. For length 5 at 45 degrees, px =
		 * py = 3 with no swap, giving 6, 3 and 6.
		 */
		public static MotionBlurInitialParameters calculateInitialBlurParameters(int length, float angle, MotionBlurInitialParameters parameters) {
			if (null == parameters) {
				parameters = new MotionBlurInitialParameters();
			}

			parameters.length = length;
			parameters.angle = angle;

			// Truncation can flatten short lines: length 5 at 10 degrees gives py = (int) 0.87 =
			// 0, a purely horizontal walk.
			int px = (int) (length * MathUtils.cos(MathUtils.toRadians(angle)));
			int py = (int) (length * MathUtils.sin(MathUtils.toRadians(angle)));

			parameters.amountOfStepsByX = px;

			if (0 != parameters.amountOfStepsByX) {
				if (0 > parameters.amountOfStepsByX) {
					parameters.amountOfStepsByX = -parameters.amountOfStepsByX;
					parameters.stepSizeByX = -1;
				} else {
					parameters.stepSizeByX = 1;
				}
			} else {
				parameters.stepSizeByX = 0;
			}

			parameters.amountOfStepsByY = py;
			if (0 != parameters.amountOfStepsByY) {
				if (0 > parameters.amountOfStepsByY) {
					parameters.amountOfStepsByY = -parameters.amountOfStepsByY;
					parameters.stepSizeByY = -1;
				} else {
					parameters.stepSizeByY = 1;
				}
			} else {
				parameters.stepSizeByY = 0;
			}


			if (parameters.amountOfStepsByY > parameters.amountOfStepsByX) {
				int tmp = parameters.amountOfStepsByX;
				parameters.amountOfStepsByX = parameters.amountOfStepsByY;
				parameters.amountOfStepsByY = tmp;

				parameters.swapdir = true;

			} else {
				parameters.swapdir = false;
			}

			parameters.amountOfStepsByY *= 2;
			// err is taken before the major count is doubled, so it equals 2*minor - major.
			parameters.err = parameters.amountOfStepsByY - parameters.amountOfStepsByX;
			parameters.amountOfStepsByX *= 2;

			return parameters;
		}
	}

	/**
	 * Quad shader whose texture core samples along the blur line in the fragment stage; it hands
	 * the shared parameters reference to the core.
	 */
	private static class MotionBlurShader extends QuadShader {
		MotionBlurInitialParameters parameters;

		protected MotionBlurShader(GL20Context ctx, MotionBlurInitialParameters parameters) {
			super(ctx, 9);
			this.parameters = parameters;
		}

		@Override
		protected Core createTextureCore() {
			return new MotionBlurCore(vertexShader(), getMotionBlurFragmentShader(), parameters);
		}

		String textureFragmentShader;
		/**
		 * The source text is assembled once and cached. The uniform names declared in it must
		 * match the lookups in MotionBlurCore.
		 */
		protected String getMotionBlurFragmentShader() {
			if (textureFragmentShader == null)
				textureFragmentShader = "" +
					"#ifdef GL_ES\n" +
					"precision mediump float;\n" +
					"#else\n" +
					"#define lowp\n" +
					"#define mediump\n" +
					"#define highp\n" +
					"#endif\n" +
					getMotionBlurUniforms() +
					textureUniforms() +
					textureVaryings() +
					getMotionBlurFunction() +
					"void main(void) {\n" +
					"gl_FragColor = blur(u_Texture, v_TexCoord);\n" +
					"}";
			return textureFragmentShader;
		}

		private static String getMotionBlurUniforms() {
			return "" +
					"uniform lowp int uLength;\n" +
					"uniform mediump vec2 uResolution;\n" +
					"uniform lowp int uHasAlpha;\n" +
					"uniform lowp int uSwapDir;\n" +
					"uniform mediump float uStepSizeByX;\n" +
					"uniform mediump float uStepSizeByY;\n" +
					"uniform mediump float uAmountOfStepsByX;\n" +
					"uniform mediump float uAmountOfStepsByY;\n" +
					"uniform mediump float uErr;\n";
		}

		/**
		 * Walks the blur line in texture space: the unit pixel steps are scaled by 1 /
		 * uResolution, and samples outside [0, 1) count as transparent. Both loops have a fixed
		 * bound of 256, as GLSL ES needs constant loop bounds. The outer loop breaks once i passes
		 * uLength, giving at most 256 samples. With alpha, the result's alpha is the mean sample
		 * alpha, and its colour is the alpha-weighted mean colour multiplied by that alpha.
		 */
		private static String getMotionBlurFunction() {
			return "" +
					"vec4 blur(in sampler2D tex, in vec2 coords)\n" +
					"{\n" +
					"    lowp vec4 result = vec4(0, 0, 0, 0);\n" +
					"    \n" +
					"    mediump vec4 sum = vec4(0, 0, 0, 0);\n" +
					"    lowp vec4 pixel = vec4(0, 0, 0, 0);\n" +
					"    \n" +
					"    mediump float pixelStepX = (1.0 / uResolution.x) * uStepSizeByX;\n" +
					"    mediump float pixelStepY = (1.0 / uResolution.y) * uStepSizeByY;\n" +
					"    \n" +
					"    mediump float xx = coords.x;\n" +
					"    mediump float yy = coords.y;\n" +
					"    mediump float e = uErr; \n" +
					"    \n" +
					"    mediump vec2 currentCoords;\n" +
					"    mediump float currentStep = 0.0;\n" +
					"    for (int i = 0; i < 256; ++i)\n" +
					"    {\n" +
					"        if (i > uLength) {\n" +
					"            break;\n" +
					"        }\n" +
					"        currentStep += 1.0;\n" +
					"        currentCoords.x = xx;\n" +
					"        currentCoords.y = yy;\n" +
					"        if ((xx >= 0.0) && (xx < 1.0) && (yy >= 0.0) && (yy < 1.0)) {\n" +
					"           pixel = vec4(texture2D(tex, currentCoords));\n" +
					"        }\n" +
					"        else {\n" +
					"           pixel = vec4(0, 0, 0, 0);\n" +
					"        }\n" +
					"        \n" +
					"        if (uHasAlpha > 0) {\n" +
					"            float alpha = pixel.a;\n" +
					"            sum.a += alpha;\n" +
					"            sum.r += pixel.r * alpha;\n" +
					"            sum.g += pixel.g * alpha;\n" +
					"            sum.b += pixel.b * alpha;\n" +
					"        }\n" +
					"        else {\n" +
					"            sum.r += pixel.r;\n" +
					"            sum.g += pixel.g;\n" +
					"            sum.b += pixel.b;\n" +
					"        }\n" +
					"\n" +
					"        if (uAmountOfStepsByX > 0.0) {\n" +
					"            for (int j = 0; j < 256; ++j) {\n" +
					"                if (e <= 0.0)\n" +
					"                    break;\n" +
					"\n" +
					"                if (uSwapDir > 0)\n" +
					"                    xx += pixelStepX;\n" +
					"                else\n" +
					"                    yy -= pixelStepY;\n" +
					"\n" +
					"                e -= uAmountOfStepsByX;\n" +
					"            }\n" +
					"        }\n" +
					"\n" +
					"        if (uSwapDir > 0)\n" +
					"            yy -= pixelStepY;\n" +
					"        else\n" +
					"            xx += pixelStepX;\n" +
					"\n" +
					"        e += uAmountOfStepsByY;\n" +
					"\n" +
					"    }\n" +
					"    \n" +
					"     if (currentStep == 0.0) {\n" +
					"         result = vec4(texture2D(tex, currentCoords));\n" +
					"     } else {\n" +
					"         if (uHasAlpha > 0) {\n" +
					"             result.a = clamp(sum.a / currentStep, 0.0, 1.0);\n" +
					"             if (result.a != 0.0) {\n" +
					"                 result.r = clamp((sum.r / sum.a) * result.a, 0.0, 1.0);\n" +
					"                 result.g = clamp((sum.g / sum.a) * result.a, 0.0, 1.0);\n" +
					"                 result.b = clamp((sum.b / sum.a) * result.a, 0.0, 1.0);\n" +
					"             }\n" +
					"         }\n" +
					"         else {\n" +
					"             result.r = clamp(sum.r / currentStep, 0.0, 1.0);\n" +
					"             result.g = clamp(sum.g / currentStep, 0.0, 1.0);\n" +
					"             result.b = clamp(sum.b / currentStep, 0.0, 1.0);\n" +
					"             result.a = 1.0;\n" +
					"         }\n" +
					"     }\n" +
					"    \n" +
					"    return result;\n" +
					"}";
		}

		/**
		 * Looks up every uniform once at construction. It rebinds them all from the shared
		 * parameters on each activate, so changes from setLength, setAngle or the size refresh
		 * apply to the next draw.
		 */
		class MotionBlurCore extends QuadShader.QuadCore {
			MotionBlurInitialParameters parameters;
			Uniform1i uLength;
			Uniform2f uResolution;
			Uniform1i uHasAlpha;
			Uniform1i uSwapDir;
			Uniform1f uStepSizeByX;
			Uniform1f uStepSizeByY;
			Uniform1f uAmountOfStepsByX;
			Uniform1f uAmountOfStepsByY;
			Uniform1f uErr;

			public MotionBlurCore(String vertShader, String fragShader, MotionBlurInitialParameters parameters) {
				super(vertShader, fragShader);
				this.parameters = parameters;
				uLength = prog.getUniform1i("uLength");
				uResolution = prog.getUniform2f("uResolution");
				uHasAlpha = prog.getUniform1i("uHasAlpha");
				uSwapDir = prog.getUniform1i("uSwapDir");
				uStepSizeByX = prog.getUniform1f("uStepSizeByX");
				uStepSizeByY = prog.getUniform1f("uStepSizeByY");
				uAmountOfStepsByX = prog.getUniform1f("uAmountOfStepsByX");
				uAmountOfStepsByY = prog.getUniform1f("uAmountOfStepsByY");
				uErr = prog.getUniform1f("uErr");


			}

			@Override
			public void activate(int fbufWidth, int fbufHeight) {
				super.activate(fbufWidth, fbufHeight);
				uLength.bind(parameters.length);
				uResolution.bind(parameters.width, parameters.height);
				uHasAlpha.bind(parameters.has_alpha ? 1 : 0);
				uSwapDir.bind(parameters.swapdir ? 1 : 0);
				uStepSizeByX.bind(parameters.stepSizeByX);
				uStepSizeByY.bind(parameters.stepSizeByY);
				uAmountOfStepsByX.bind(parameters.amountOfStepsByX);
				uAmountOfStepsByY.bind(parameters.amountOfStepsByY);
				uErr.bind(parameters.err);
			}
		}
	}

	/**
	 * Walks a Bresenham line from every output pixel over parameters.length source samples and
	 * averages them. Each step moves the major axis once and the minor axis while the error term
	 * is non-negative, then adds 2*minor to the error. Width and height come from parameters (the
	 * destination size) and also bound the source lookups.
	 */
	private class MotionBlurLinearCPUFilter {
		public void filterPixels(PixelBuffer srcBuf, PixelBuffer dstBuf, MotionBlurInitialParameters parameters) {
			final int sx = 0;
			final int sy = 0;
			final int width = parameters.width;
			final int height = parameters.height;

			for (int y = sy; y < height; ++y) {
				for (int x = sx; x < width; ++x) {
					int resultPixel = dstBuf.getPixel(x, y);

					int xx = x;
					int yy = y;

					// With length 5 at 10 degrees, e starts at -4 and amountOfStepsByY is 0, so e
					// never reaches zero and the samples are x through x+4 on row y.
					int e = parameters.err;
					int sumAlpha = 0, sumRed = 0, sumGreen = 0, sumBlue = 0;
					int pixel;
					float alpha;
					int i = 0;
					while (i < parameters.length) {
						// Samples outside the area count as fully transparent; they still raise
						// the count i, which fades the blur toward the edges.
						if ((xx >= sx) && (xx < width) && (yy >= sy) && (yy < height)) {
							pixel = srcBuf.getPixel(xx, yy);
						} else {
							pixel = 0x00000000;
						}

						if (parameters.has_alpha) {
							// alpha is a float, so each compound addition below converts its
							// result back to int; the colour sums are weighted by alpha.
							alpha = (pixel >> 24) & 0xFF;
							sumAlpha += alpha;
							sumRed += ((pixel >> 16) & 0xFF) * alpha;
							sumGreen += ((pixel >> 8) & 0xFF) * alpha;
							sumBlue += (pixel & 0xFF) * alpha;
						} else {
							sumRed += ((pixel >> 16) & 0xFF);
							sumGreen += ((pixel >> 8) & 0xFF);
							sumBlue += (pixel & 0xFF);
						}
						++i;

						// The amountOfStepsByX > 0 test keeps this loop from running forever when
						// both counts are zero, because err is then 0 and never drops.
						while ((e >= 0) && (parameters.amountOfStepsByX > 0)) {
							if (parameters.swapdir) {
								xx += parameters.stepSizeByX;
							} else {
								yy += parameters.stepSizeByY;
							}
							e -= parameters.amountOfStepsByX;
						}

						if (parameters.swapdir) {
							yy += parameters.stepSizeByY;
						} else {
							xx += parameters.stepSizeByX;
						}

						e += parameters.amountOfStepsByY;
					}


					// i is zero only when length is zero or negative; xx and yy are then still x
					// and y, so the source pixel is copied unchanged.
					if (0 == i) {
						resultPixel = srcBuf.getPixel(xx, yy);
					} else {
						if (parameters.has_alpha) {
							// Alpha is averaged over all samples, transparent ones included, while
							// the colour is divided by sumAlpha to give the alpha-weighted mean.
							// For example, samples (255, red 200) and (0) give alpha 255 / 2 = 127
							// and red 200. When the average alpha truncates to 0, the
							// destination's previous RGB stays.
							int resultAlpha = sumAlpha / i;
							resultPixel = (resultPixel & 0x00FFFFFF) | (resultAlpha << 24);
							if (0 != resultAlpha) {
								resultPixel = (resultPixel & 0xFF00FFFF) | (((sumRed / sumAlpha) << 16));
								resultPixel = (resultPixel & 0xFFFF00FF) | (((sumGreen / sumAlpha) << 8));
								resultPixel = (resultPixel & 0xFFFFFF00) | ((sumBlue / sumAlpha));
							}
						} else {
							resultPixel = (resultPixel & 0xFF00FFFF) | (((sumRed / i) << 16));
							resultPixel = (resultPixel & 0xFFFF00FF) | (((sumGreen / i) << 8));
							resultPixel = (resultPixel & 0xFFFFFF00) | ((sumBlue / i));
						}
					}

					dstBuf.setPixel(resultPixel, x, y);
				}
			}
		}
	}
}
