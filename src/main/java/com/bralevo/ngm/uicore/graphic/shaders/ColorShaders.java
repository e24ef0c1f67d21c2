/*
 * Builds GLSL fragment shaders for PlayN quad rendering by concatenating reusable source snippets.
 * The string constants hold preprocessor defines and helper functions for sepia, grayscale,
 * brightness, overlay blending and hue/saturation/lightness adjustment. Quad renders textures in
 * grayscale and supplies time, resolution and mouse uniforms. HSL keeps its adjustment settings in
 * Java fields and binds them as uniforms each time its core is activated. Order of concatenation
 * matters, because GLSL needs a define or function to appear before the code that uses it.
 */
package com.bralevo.ngm.uicore.graphic.shaders;

import com.bralevo.ngm.uicore.common.IPoint2D;
import com.bralevo.ngm.uicore.project.Events;
import com.bralevo.ngm.uicore.project.Stage;

import playn.core.gl.GL20Context;
import playn.core.gl.GLShader;
import playn.core.gl.QuadShader;

public class ColorShaders {

    /**
     * Must be appended before GRAYSCALE, because the grayscale function compares its mode argument
     * against these names.
     */
    public static String CONST =
            "#define GRAYSCALE 1\n"
                    +"#define SEPIA 2\n"
                    +"#define GRAYSCALE_LUMINOCITY 0\n"
                    +"#define GRAYSCALE_AVERAGE    1\n"
                    +"#define GRAYSCALE_LIGHTNESS  2\n"
                    +"#define GRAYSCALE_NTSC       3\n";

    /**
     * Each output channel is a weighted sum of all three input channels, always read from the
     * unmodified input c. Alpha is copied unchanged.
     */
    public static String SEPIA =
            "vec4 sepia(vec4 c) {\n"
            + "  vec4 oc = c;"
            + "  oc.r = (c.r * .393) + (c.g *.769) + (c.b * .189);\n"
            + "  oc.g = (c.r * .349) + (c.g *.686) + (c.b * .168);\n"
            + "  oc.b = (c.r * .272) + (c.g *.534) + (c.b * .131);\n"
            + "  return oc;"
            + "}\n";

    //c - input color, mode - GRAYSCALE_***
    public static String GRAYSCALE =
            "vec4 grayscale(vec4 c, int mode) {\n"
            + "  float gray;\n"
            + "  if (mode == GRAYSCALE_LUMINOCITY) \n"
            + "    gray = 0.21*c.r + 0.72*c.g + 0.07*c.b;\n"
            + "  if (mode == GRAYSCALE_AVERAGE)\n"
            + "    gray = (c.r+c.g+c.b)/3.0;\n"
            + "  if (mode == GRAYSCALE_LIGHTNESS)\n"
            + "    gray = (max(max(c.r, c.g), c.b) + min(min(c.r, c.g), c.b))/2.0;\n"
            + "  if (mode == GRAYSCALE_NTSC)\n"
            + "    gray = (0.30*c.r + 0.59*c.g + 0.11*c.b);\n"
            + "  gray = clamp(gray, 0.0, 1.0);\n"
            + "  return vec4(gray, gray, gray, c.a);"
            + "}\n";

    /**
     * Brighter mode moves each channel toward 1 by percent of the remaining gap, and darker mode
     * scales it toward 0. For a channel of 0.5 and percent 0.2, brighter gives 1 - 0.5 * 0.8 = 0.6
     * and darker gives 0.5 * 0.8 = 0.4. Alpha is kept.
     */
    public static String BRIGHTNESS =
            "vec4 brightness(vec4 c, bool brighter, float percent) {\n"
            + "  vec3 gray = c.rgb;\n"
            + "  if (brighter) {\n"
            + "      gray = (1.0 - ((1.0 - gray) * (1.0 - percent) ));\n"
            + "  } else {\n"
            + "      gray = (gray * (1.0 - percent) );\n"
            + "  }\n"
            + "  gray = max(gray, 0.0);\n"
            + "  gray = min(gray, 1.0);\n"
            + "    return vec4(gray, c.a);"
            + "}\n";

    /**
     * overlay passes its arguments to hardlight in swapped order, so it is hard light with the
     * layers exchanged. For dst 0.8 and src 0.5 the call is hardlight(0.5, 0.8), which takes the
     * screen branch: 0.5 + 0.6 - 0.3 = 0.8. Output alpha is the product of both alphas.
     */
    public static String OVERLAY =
            "float multiply (float dst, float src) {\n"
                    + "    return dst * src;\n"
                    + "\n"
                    + "}"
                    + "float screen (float dst, float src) {\n"
                    + "    return dst + src - (dst * src);\n"
                    + "}\n"
                    + "float hardlight(float dst, float src) {\n"
                    + "    if (src <= 0.5) {\n"
                    + "        return multiply(dst, 2.0 * src);\n"
                    + "    }\n"
                    + "    else {\n"
                    + "        return screen(dst, 2.0 * src - 1.0);\n"
                    + "    }\n"
                    + "}\n"
                    + "vec4 overlay(vec4 dst, vec4 src) {\n"
                    + "    vec4 res = vec4(0.0, 0.0, 0.0, 0.0);\n"
                    + "    res.r = hardlight(src.r, dst.r);\n"
                    + "    res.g = hardlight(src.g, dst.g);\n"
                    + "    res.b = hardlight(src.b, dst.b);\n"
                    + "    res.a = dst.a * src.a;\n"
                    + "    return res;\n"
                    + "}";

    /*
    input vec4 color - color of texture pixel
    bool colorize - true/false
    float hue, float saturation, float lightness - adjustments, 0.0 by default
    */

    public static String HSL_2 =
            "vec4 hsl(vec4 color, float hue, float saturation, float lightness, bool colorize) {\n"
                    + "    float angle = hue * 3.14159265;\n"
                    + "    float s = sin(angle), c = cos(angle);\n"
                    + "    vec3 weights = (vec3(2.0 * c, -sqrt(3.0) * s - c, sqrt(3.0) * s - c) + 1.0) / 3.0;\n"
                    + "    color.rgb = vec3(\n"
                    + "        dot(color.rgb, weights.xyz),\n"
                    + "        dot(color.rgb, weights.zxy),\n"
                    + "        dot(color.rgb, weights.yzx)\n"
                    + "    );\n"
                    + "    float average = (color.r + color.g + color.b) / 3.0;\n"
                    + "    if (colorize) {\n"
                    + "        color.rgba = overlay(vec4(average, average, average, color.a), vec4(weights.rgb, 1.0));\n"
                    + "    }\n"
                    + "    if (saturation > 0.0) {\n"
                    + "        color.rgb += (average - color.rgb) * (1.0 - 1.0 / (1.001 - saturation));\n"
                    + "    } else {\n"
                    + "        color.rgb += (average - color.rgb) * (-saturation);\n"
                    + "    }\n"
                    + "    if (color.a > 0.0) color.rgb = color.rgb / color.a;"
                    + "    color.rgb = clamp(color.rgb + lightness, 0.0, 1.0);\n"
                    + "    color.rgb = color.rgb * color.a;"
                    + "    return color;\n"
                    + "}";

    public static String NEGATIVE =
            "";


    /**
     * Texture shader that converts textured quads to gray using the lightness mode. Its core also
     * feeds time, resolution and mouse uniforms.
     */
    public static class Quad extends QuadShader {
        public Quad (GL20Context ctx) {
            super(ctx, 1);
        }

        class Core extends QuadCore {

            /**
             * Value bound to the time uniform. It grows by 0.01 on each activation rather than
             * with elapsed time, and each core instance keeps its own count.
             */
            float f = 0.0f;
            private final Uniform1f uTime = prog.getUniform1f("time");
            private final Uniform2f uResolution = prog.getUniform2f("resolution");
            private final Uniform2f uMouse = prog.getUniform2f("mouse");

            public Core (String vertShader, String fragShader) {
                super(vertShader, fragShader);
            }

            @Override
            public void activate (int fbufWidth, int fbufHeight) {
                super.activate(fbufWidth, fbufHeight);
                f+=0.01f;
                // Each uniform is bound only when its handle is non-null. The fragment text below
                // declares none of time, resolution or mouse.
                if (uTime != null) uTime.bind(f);
                if (uResolution != null) uResolution.bind(fbufWidth, fbufHeight);
                if (uMouse != null) {
                    // last event point normalized to the stage, y axis flipped
                    IPoint2D p = Events.getLastEventPoint();
                    // For an 800 by 600 stage, a last event at (200, 150) binds (0.25, 0.75).
                    uMouse.bind(p.x() / Stage.width(), 1.0f - p.y() / Stage.height());
                }
            }
        }

        @Override protected Core createTextureCore () {
            return new Core(vertexShader(), textureFragmentShader());
        }

        /**
         * The texture sample is multiplied by the tint's rgb and then by its alpha, which
         * premultiplies it before grayscale. In lightness mode, gray is the mean of the largest
         * and smallest channel, so (0.2, 0.6, 0.4) becomes 0.4, with alpha kept.
         */
        @Override protected String textureFragmentShader () {
            return "#ifdef GL_ES\n"
                    + "precision lowp float;\n"
                    + "#else\n"
                    + "#define lowp\n"
                    + "#define mediump\n"
                    + "#define highp\n"
                    + "#endif\n"
                    + textureUniforms()
                    + textureVaryings()
                    + "#define PI 3.1415926535897932384626433832795\n"
                    + "#define DEG2RAD (PI / 180.0)\n"
                    + CONST
                    + GRAYSCALE
                    + "void main() {\n"
                    + "  vec4 textureColor = texture2D(u_Texture, v_TexCoord);\n"
                    + "  textureColor.rgb *= v_Color.rgb;\n"
                    + "  textureColor *= v_Color.a;\n"
                    + "  gl_FragColor = grayscale(textureColor, GRAYSCALE_LIGHTNESS);"
                    + "}";
        }




    }

    /**
     * Texture shader that adjusts hue, saturation and lightness. The setters only change Java
     * fields, and the values reach the GPU the next time the core is activated.
     */
    public static class HSL extends QuadShader {

        private float hue;
        private float saturation;
        private float lightness;
        /**
         * Kept as 0 or 1 because it is bound through an integer uniform to the shader's bool
         * colorize.
         */
        private int colorize;

        public HSL(GL20Context ctx) {
            super(ctx, 5);
            hue = 0;
            saturation = 0;
            lightness = 0;
            colorize = 0;
        }

        public void setHue(float val) {
            hue = val;
        }

        public void setSaturation(float val) {
            saturation = val;
        }

        public void setLightness(float val) {
            lightness = val;
        }

        public void setColorize(boolean colorize) {
            this.colorize = colorize ? 1 : 0;
        }

        /**
         * Sets all four settings in one call. No range is checked here.
         */
        public void applyState(float hue, float saturation, float lightness, boolean colorize) {
            setHue(hue);
            setSaturation(saturation);
            setLightness(lightness);
            setColorize(colorize);
        }

        public float getHue() {
            return hue;
        }

        public float getSaturation() {
            return saturation;
        }

        public float getLightness() {
            return lightness;
        }

        public boolean getColorize() {
            return colorize == 1;
        }

        class Core extends QuadCore {
            private final Uniform1f uHue = prog.getUniform1f("hue");
            private final Uniform1f uSaturation = prog.getUniform1f("saturation");
            private final Uniform1f uLightness = prog.getUniform1f("lightness");
            private final Uniform1i uColorize = prog.getUniform1i("colorize");

            public Core(String vertShader, String fragShader) {
                super(vertShader, fragShader);
            }

            /**
             * Rebinds the outer shader's current field values on every activation. Changes made
             * between draws are therefore picked up here.
             */
            @Override
            public void activate(int fbufWidth, int fbufHeight) {
                super.activate(fbufWidth, fbufHeight);
                if (uHue != null) uHue.bind(hue);
                if (uSaturation != null) uSaturation.bind(saturation);
                if (uLightness != null) uLightness.bind(lightness);
                if (uColorize != null) uColorize.bind(colorize);
            }
        }

        @Override protected Core createTextureCore() {
            return new Core(vertexShader(), textureFragmentShader());
        }

        /**
         * Hue rotates colors by mixing channels with weights built from hue times pi; hue 0 gives
         * weights (1, 0, 0) and leaves rgb unchanged. With positive saturation, channels move away
         * from their average, about twice as far at 0.5. Negative saturation pulls them toward the
         * average, fully gray at -1. Lightness is added to un-premultiplied rgb, clamped to 0..1,
         * and premultiplied again, and alpha 0 skips the division. OVERLAY precedes HSL_2 because
         * colorize calls overlay.
         */
        @Override protected String textureFragmentShader () {
            return   "#ifdef GL_ES\n"
                    + "precision lowp float;\n"
                    + "#else\n"
                    + "#define lowp\n"
                    + "#define mediump\n"
                    + "#define highp\n"
                    + "#endif\n"
                    + textureUniforms()
                    + textureVaryings()
                    + "uniform float hue;\n"
                    + "uniform float saturation;\n"
                    + "uniform float lightness;\n"
                    + "uniform bool colorize;\n"
                    + OVERLAY
                    + HSL_2
                    + "void main() {\n"
                    + "  vec4 textureColor = texture2D(u_Texture, v_TexCoord);\n"
                    + "  textureColor.rgb *= v_Color.rgb;\n"
                    + "  textureColor *= v_Color.a;\n"
                    + "  gl_FragColor = hsl(textureColor, hue, saturation, lightness, colorize);"
                    + "}";
        }
    }

}
