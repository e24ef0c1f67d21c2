/*
 * Caches OpenGL pipeline state for one GL20 context, so each setter issues a GL call only when the
 * requested value differs from the one it last set. Right before any such call it finishes the
 * context's current batch. The blending choice, the premultiply flag, the blend equation and
 * factor caches and the extension cache are static, so every instance shares them. Capabilities,
 * front face, program, vertex attributes, texture bindings, viewport, scissor and the nested
 * ColorBuffer and DepthBuffer caches are kept per instance, and a null or -1 cached value means
 * unknown, which forces the next setter to write to GL.
 */
package playn.core.gl;

import com.bralevo.ngm.uicore.common.Bounds;
import com.bralevo.ngm.uicore.graphic.G2D;
import com.bralevo.ngm.uicore.graphic.gl.GLExtension;
import com.bralevo.utils.log.Log;
import com.bralevo.utils.log.Logger;

import java.util.Arrays;
import java.util.BitSet;
import java.util.EnumMap;
import java.util.EnumSet;

public class GLContextState {

    private static final Log log = Logger.getLogger(GLContextState.class);

    /**
     * Static, so a blending change made through one instance counts as current for all others;
     * null forces the next setBlending to run activate.
     */
    private static Blending currentBlending = null;
    private static boolean currentPremultiplyAlpha = false;

    /**
     * The six blend caches hold -1 while the GL blend equation and factors are unknown or were
     * last written by a Blending preset, which makes the next setCustomBlending reissue its calls.
     */
    private static int currentBlendEquation = -1;
    private static int currentBlendSrc = -1;
    private static int currentBlendDst = -1;

    private static int currentBlendEquationAlpha = -1;
    private static int currentBlendSrcAlpha = -1;
    private static int currentBlendDstAlpha = -1;

    /**
     * Holds each extension's enableExtension result, cached statically so each extension is
     * requested at most once per process.
     */
    private static EnumMap<GLExtension, Boolean> enabled = new EnumMap<GLExtension, Boolean>(GLExtension.class);

    /**
     * Null until the first setFlipSided, so that first call always reaches glFrontFace.
     */
    private Boolean currentFlipSided = null;
    private ColorBuffer colorBuffer = new ColorBuffer(this);
    private DepthBuffer depthBuffer = new DepthBuffer(this);
    /**
     * A capability in neither set is unknown; both sets start empty, so the first enable or
     * disable of each capability always calls GL.
     */
    private EnumSet<Capability> enabledCaps = EnumSet.noneOf(Capability.class);
    private EnumSet<Capability> disabledCaps = EnumSet.noneOf(Capability.class);
    /**
     * newAttributes collects the attributes requested since initAttributes, while
     * enabledAttributes mirrors what this class has enabled in GL.
     */
    private BitSet newAttributes = new BitSet();
    private BitSet enabledAttributes = new BitSet();
    private GLProgram currentProgram = null;
    private int maxTextures = 8;
    /**
     * Holds the GL enum of the active slot (GL_TEXTURE0 + n), or -1 when unknown.
     */
    private int currentTextureSlot = -1;
    /**
     * Indexed by slot enum minus GL_TEXTURE0, so only slots GL_TEXTURE0 through GL_TEXTURE0 + 7
     * can be tracked.
     */
    private Integer currentBoundTextures[] = new Integer[maxTextures];
    private int currentBoundTextureTypes[] = new int[maxTextures];
    private Bounds currentViewport;
    private Bounds currentScissor;

    private GL20Context ctx;
    private GL20 gl;

    /**
     * Marks every slot's texture type as -1, so the first bindTexture in any slot always reaches
     * GL.
     */
    public GLContextState(GL20Context ctx, GL20 gl) {
        Arrays.fill(currentBoundTextureTypes, -1);
        currentViewport = null;
        currentScissor = null;
        this.ctx = ctx;
        this.gl = gl;
    }

    public ColorBuffer getColorBuffer() {
        return colorBuffer;
    }

    public DepthBuffer getDepthBuffer() {
        return depthBuffer;
    }

    /**
     * Reuses the color equation and factors for the alpha channel.
     */
    public void setCustomBlending(int blendEquation, int blendSrc, int blendDst) {
        setCustomBlending(blendEquation, blendSrc, blendDst, blendEquation, blendSrc, blendDst);
    }

    /**
     * Negative alpha arguments fall back to the matching color argument: for example (FUNC_ADD,
     * SRC_ALPHA, ONE_MINUS_SRC_ALPHA, -1, -1, -1) issues glBlendFuncSeparate(SRC_ALPHA,
     * ONE_MINUS_SRC_ALPHA, SRC_ALPHA, ONE_MINUS_SRC_ALPHA). The equation pair and the four factors
     * are compared and issued separately, so changing only a factor skips glBlendEquationSeparate.
     */
    public void setCustomBlending(int blendEquation, int blendSrc, int blendDst,
        int blendEquationAlpha, int blendSrcAlpha, int blendDstAlpha) {
        if (blendEquationAlpha < 0) {
            blendEquationAlpha = blendEquation;
        }
        if (blendSrcAlpha < 0) {
            blendSrcAlpha = blendSrc;
        }
        if (blendDstAlpha < 0) {
            blendDstAlpha = blendDst;
        }
        
        enable(Capability.BLEND);
        
        if (blendEquation != currentBlendEquation || blendEquationAlpha != currentBlendEquationAlpha) {
            ctx().finishCurrentBatch();
            gl().glBlendEquationSeparate(blendEquation, blendEquationAlpha);
            currentBlendEquation = blendEquation;
            currentBlendEquationAlpha = blendEquationAlpha;
        }

        if (blendSrc != currentBlendSrc 
            || blendDst != currentBlendDst
            || blendSrcAlpha != currentBlendSrcAlpha
            || blendDstAlpha != currentBlendDstAlpha) {
            ctx().finishCurrentBatch();
            gl().glBlendFuncSeparate(blendSrc, blendDst, blendSrcAlpha, blendDstAlpha);
            currentBlendSrc = blendSrc;
            currentBlendDst = blendDst;
            currentBlendSrcAlpha = blendSrcAlpha;
            currentBlendDstAlpha = blendDstAlpha;
        }
        
        // Marking the state CUSTOM makes any later setBlending with a preset differ from the
        // current value, so that preset's GL calls run again.
        currentBlending = Blending.CUSTOM_BLENDING;
    }

    public void setBlending(Blending blending) {
        setBlending(blending, currentPremultiplyAlpha);
    }

    /**
     * Switches presets only when the preset or premultiply flag changed or the current blending is
     * unknown; null is logged and treated as NO_BLENDING. Passing CUSTOM_BLENDING throws from
     * activate, unless custom blending is already current with the same flag, since activate is
     * then skipped.
     */
    public void setBlending(Blending blending, boolean premultipliedAlpha) {
        if (blending == null) {
            log.error("Can't set blending by passing null. To disable - use NO_BLENDING enum value.");
            blending = Blending.NO_BLENDING;
        }
        if (currentBlending == null || blending != currentBlending || premultipliedAlpha != currentPremultiplyAlpha) {
            ctx().finishCurrentBatch();
            // The flag is stored before activate because every preset reads the static
            // currentPremultiplyAlpha to pick its factors.
            currentPremultiplyAlpha = premultipliedAlpha;
            currentBlending = blending;
            blending.activate(this);
        }
        // Presets write the equation and factors straight to GL without updating these caches, so
        // they are marked unknown and the next setCustomBlending reissues both calls.
        currentBlendEquation = -1;
        currentBlendSrc = -1;
        currentBlendDst = -1;
        currentBlendEquationAlpha = -1;
        currentBlendSrcAlpha = -1;
        currentBlendDstAlpha = -1;
    }

    /**
     * Only records the flag; clearing currentBlending makes the next setBlending, including the
     * one-argument form, run activate again with the new factors even when the preset is
     * unchanged.
     */
    public void setPremultiplyAlpha(boolean premultiplyAlpha) {
        if (currentPremultiplyAlpha != premultiplyAlpha) {
            currentBlending = null;
            currentPremultiplyAlpha = premultiplyAlpha;
        }
    }

    public void setFlipSided(boolean flipped) {
        if (currentFlipSided == null || flipped != currentFlipSided) {
            ctx().finishCurrentBatch();
            // Flipped makes clockwise winding front-facing, which with CULL_FACE enabled culls the
            // opposite side to the unflipped case (see DrawSide).
            gl().glFrontFace(flipped ? GL20.GL_CW : GL20.GL_CCW);
            currentFlipSided = flipped;
        }
    }

    /**
     * Updates both caches, so a later disable of the same capability needs exactly one GL call.
     */
    public void enable(Capability cap) {
        if (!enabledCaps.contains(cap)) {
            ctx().finishCurrentBatch();
            gl().glEnable(cap.getGlMapping());
            enabledCaps.add(cap);
            disabledCaps.remove(cap);
        }
    }

    public void disable(Capability cap) {
        if (!disabledCaps.contains(cap)) {
            ctx().finishCurrentBatch();
            gl().glDisable(cap.getGlMapping());
            disabledCaps.add(cap);
            enabledCaps.remove(cap);
        }
    }

    /**
     * glTextureSlot is a GL enum such as GL_TEXTURE0 + 2, not a zero-based index.
     */
    public void activeTexture(int glTextureSlot) {
        if (currentTextureSlot != glTextureSlot) {
            ctx().finishCurrentBatch();
            gl.glActiveTexture(glTextureSlot);
            currentTextureSlot = glTextureSlot;
        }
    }

    // Falls back to the last available texture slot.
    private void activeTexture() {
        activeTexture(GL20.GL_TEXTURE0 + maxTextures - 1);
    }

    /**
     * If no slot is active yet, the fallback slot is activated first; the active slot must be one
     * of the eight tracked slots or the array lookup throws. A null or negative texture binds
     * emptyTexture's name, 0, while the cache keeps the value passed in. Example: with GL_TEXTURE0
     * + 3 active, binding (GL_TEXTURE_2D, 5) stores 5 and GL_TEXTURE_2D at index 3.
     */
    public void bindTexture(int glTextureType, Integer glTexture) {
        if (currentTextureSlot < 0) {
            activeTexture();
        }
        int slotIdx = currentTextureSlot - GL20.GL_TEXTURE0;
        Integer boundTexture = currentBoundTextures[slotIdx];
        int boundTextureType = currentBoundTextureTypes[slotIdx];
        if (boundTextureType != glTextureType || boundTexture != glTexture) {
            ctx().finishCurrentBatch();
            gl.glBindTexture(glTextureType, glTexture != null && glTexture >= 0 ? glTexture : emptyTexture(glTextureType));
            currentBoundTextures[slotIdx] = glTexture;
            currentBoundTextureTypes[slotIdx] = glTextureType;
        }
    }

    private int emptyTexture(int glTextureType) {
        return 0;
    }

    /**
     * Compares programs by reference and returns true only when this call bound the program;
     * program must be non-null whenever it differs from the current one, since bind() is called on
     * it.
     */
    public boolean useProgram(GLProgram program) {
        boolean changed = false;
        if (currentProgram != program) {
            ctx().finishCurrentBatch();
            program.bind();
            currentProgram = program;
            changed = true;
        }
        return changed;
    }

    /**
     * Attribute setup for a draw runs in order: initAttributes, then enableAttribute for each
     * attribute used, then disableUnusedAttributes to switch off the ones left over from earlier
     * draws.
     */
    public void initAttributes() {
        newAttributes.clear();
    }

    /**
     * Records the attribute as requested even when it is already enabled, so
     * disableUnusedAttributes keeps it.
     */
    public void enableAttribute(int attribute) {
        newAttributes.set(attribute);
        if (!enabledAttributes.get(attribute)) {
            ctx().finishCurrentBatch();
            gl().glEnableVertexAttribArray(attribute);
            enabledAttributes.set(attribute);
        }
    }

    /**
     * Loops up to the highest enabled index plus one; for example, with attributes 0, 1 and 2
     * enabled and only 0 and 1 requested, only attribute 2 is disabled.
     */
    public void disableUnusedAttributes() {
        for (int i = 0; i < enabledAttributes.length(); i++) {
            if (enabledAttributes.get(i) && !newAttributes.get(i)) {
                ctx().finishCurrentBatch();
                gl().glDisableVertexAttribArray(i);
                enabledAttributes.clear(i);
            }
        }
    }

    /**
     * Emptying the requested set makes every enabled attribute count as unused, so each gets its
     * own glDisableVertexAttribArray call.
     */
    public void disableAllAttributes() {
        newAttributes.clear();
        disableUnusedAttributes();
    }

    /**
     * Forgets the per-instance caches, so the next setter of each kind writes to GL again.
     * Attributes are the exception: they are actually disabled in GL, not just forgotten. The
     * static blending and extension caches are left untouched.
     */
    public void reset() {
        currentFlipSided = null;
        colorBuffer.reset();
        depthBuffer.reset();
        enabledCaps.clear();
        disabledCaps.clear();
        disableAllAttributes();
        currentProgram = null;
        currentTextureSlot = -1;
        Arrays.fill(currentBoundTextures, null);
        Arrays.fill(currentBoundTextureTypes, -1);
        currentViewport = null;
        currentScissor = null;
    }

    private GL20 gl() {
        return gl;
    }

    private GL20Context ctx() {
        return ctx;
    }

    public void viewport(int x, int y, int w, int h) {
        if (!compareBounds(currentViewport, x, y, w, h)) {
            ctx().finishCurrentBatch();
            gl().glViewport(x, y, w, h);
            updateBounds(currentViewport, x, y, w, h);
        }
    }

    public void scissor(int x, int y, int w, int h) {
        if (!compareBounds(currentScissor, x, y, w, h)) {
            ctx().finishCurrentBatch();
            gl().glScissor(x, y, w, h);
            updateBounds(currentScissor, x, y, w, h);
        }
    }

    /**
     * A null cache never matches, so the GL call is made.
     */
    private static boolean compareBounds(Bounds b, int x, int y, int w, int h) {
        return b == null ? false : b.equalsInts(x, y, w, h);
    }

    private static Bounds updateBounds(Bounds b, int x, int y, int w, int h) {
        return b == null ? new Bounds(x, y, w, h) : b.setFrame(x, y, w, h);
    }

    /**
     * Queries the context returned by G2D.getGLContext() rather than this instance's gl, and keeps
     * the outcome, false included, for the life of the process.
     */
    public static boolean enable(GLExtension extension) {
        boolean result;
        if (enabled.containsKey(extension)) {
            result = enabled.get(extension);
        } else {
            result = G2D.getGLContext().gl20().enableExtension(extension.getMapping());
            enabled.put(extension, result);
        }
        return result;
    }

    /**
     * Lists the capabilities toggled through enable and disable, each paired with its GL enum.
     */
    public enum Capability {
        BLEND(GL20.GL_BLEND),
        CULL_FACE(GL20.GL_CULL_FACE),
        DEPTH_TEST(GL20.GL_DEPTH_TEST),
        SCISSOR(GL20.GL_SCISSOR_TEST),
        ;

        private int glMapping;

        private Capability(int glMapping) {
            this.glMapping = glMapping;
        }

        public int getGlMapping() {
            return glMapping;
        }
    }

    /**
     * FRONT_SIDE and BACK_SIDE enable CULL_FACE and choose the winding; DOUBLE_SIDE only disables
     * culling and leaves the front-face setting as it was.
     */
    public enum DrawSide {
        FRONT_SIDE {
            @Override
            public void apply(GLContextState state) {
                state.enable(Capability.CULL_FACE);
                state.setFlipSided(false);
            }
        },
        BACK_SIDE {
            @Override
            public void apply(GLContextState state) {
                state.enable(Capability.CULL_FACE);
                state.setFlipSided(true);
            }
        },
        DOUBLE_SIDE {
            @Override
            public void apply(GLContextState state) {
                state.disable(Capability.CULL_FACE);
            }
        },
        ;

        public abstract void apply(GLContextState state);
    }

    public enum DepthFunc {
        NEVER(GL20.GL_NEVER),
        ALWAYS(GL20.GL_ALWAYS),
        LESS(GL20.GL_LESS),
        LEQUAL(GL20.GL_LEQUAL),
        GREATER(GL20.GL_GREATER),
        GEQUAL(GL20.GL_GEQUAL),
        EQUAL(GL20.GL_EQUAL),
        NOTEQUAL(GL20.GL_NOTEQUAL),;

        private int glMapping;

        private DepthFunc(int glMapping) {
            this.glMapping = glMapping;
        }

        public int getGlMapping() {
            return glMapping;
        }
    }

    /**
     * Presets issue their GL calls directly and bypass the custom blend caches. For NO, NORMAL and
     * ADDITIVE, the premultiplied branch uses GL_ONE where the other branch uses GL_SRC_ALPHA as
     * the source color factor.
     */
    public enum Blending {
        NO_BLENDING {
            @Override
            void activate(GLContextState state) {
                // The normal factors are still written after BLEND is disabled, so a later direct
                // enable(BLEND) blends with them.
                state.disable(Capability.BLEND);
                if (currentPremultiplyAlpha) {
                    state.gl().glBlendEquationSeparate(GL20.GL_FUNC_ADD, GL20.GL_FUNC_ADD);
                    state.gl().glBlendFuncSeparate(GL20.GL_ONE, GL20.GL_ONE_MINUS_SRC_ALPHA, GL20.GL_ONE, GL20.GL_ONE_MINUS_SRC_ALPHA);
                } else {
                    state.gl().glBlendEquationSeparate(GL20.GL_FUNC_ADD, GL20.GL_FUNC_ADD);
                    state.gl().glBlendFuncSeparate(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA, GL20.GL_ONE, GL20.GL_ONE_MINUS_SRC_ALPHA);
                }
            }
        },
        NORMAL_BLENDING {
            @Override
            void activate(GLContextState state) {
                state.enable(Capability.BLEND);
                if (currentPremultiplyAlpha) {
                    state.gl().glBlendEquationSeparate(GL20.GL_FUNC_ADD, GL20.GL_FUNC_ADD);
                    state.gl().glBlendFuncSeparate(GL20.GL_ONE, GL20.GL_ONE_MINUS_SRC_ALPHA, GL20.GL_ONE, GL20.GL_ONE_MINUS_SRC_ALPHA);
                } else {
                    state.gl().glBlendEquationSeparate(GL20.GL_FUNC_ADD, GL20.GL_FUNC_ADD);
                    state.gl().glBlendFuncSeparate(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA, GL20.GL_ONE, GL20.GL_ONE_MINUS_SRC_ALPHA);
                }
            }
        },
        ADDITIVE_BLENDING {
            @Override
            void activate(GLContextState state) {
                state.enable(Capability.BLEND);
                if (currentPremultiplyAlpha) {
                    state.gl().glBlendEquationSeparate(GL20.GL_FUNC_ADD, GL20.GL_FUNC_ADD);
                    state.gl().glBlendFuncSeparate(GL20.GL_ONE, GL20.GL_ONE, GL20.GL_ONE, GL20.GL_ONE);
                } else {
                    state.gl().glBlendEquation(GL20.GL_FUNC_ADD);
                    state.gl().glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE);
                }
            }
        },
        MULTIPLY_BLENDING {
            @Override
            void activate(GLContextState state) {
                state.enable(Capability.BLEND);
                if (currentPremultiplyAlpha) {
                    state.gl().glBlendEquationSeparate(GL20.GL_FUNC_ADD, GL20.GL_FUNC_ADD);
                    state.gl().glBlendFuncSeparate(GL20.GL_ZERO, GL20.GL_SRC_COLOR, GL20.GL_ZERO, GL20.GL_SRC_ALPHA);
                } else {
                    state.gl().glBlendEquation(GL20.GL_FUNC_ADD);
                    state.gl().glBlendFunc(GL20.GL_ZERO, GL20.GL_SRC_COLOR);
                }
            }
        },
        SUBTRACTIVE_BLENDING {
            @Override
            void activate(GLContextState state) {
                state.enable(Capability.BLEND);
                if (currentPremultiplyAlpha) {
                    state.gl().glBlendEquationSeparate(GL20.GL_FUNC_ADD, GL20.GL_FUNC_ADD);
                    state.gl().glBlendFuncSeparate(GL20.GL_ZERO, GL20.GL_ZERO, GL20.GL_ONE_MINUS_SRC_COLOR, GL20.GL_ONE_MINUS_SRC_ALPHA);
                } else {
                    state.gl().glBlendEquation(GL20.GL_FUNC_ADD);
                    state.gl().glBlendFunc(GL20.GL_ZERO, GL20.GL_ONE_MINUS_SRC_COLOR);
                }
            }
        },
        /**
         * Reached only through setBlending; custom state has to come from setCustomBlending, which
         * sets currentBlending without calling activate.
         */
        CUSTOM_BLENDING {
            @Override
            void activate(GLContextState state) {
                throw new RuntimeException("Custom blending can be set only by calling Blending.setCustomBlending() methods.");
            }
        };

        abstract void activate(GLContextState state);
    }

    /**
     * Keeps a per-instance cache of the color mask and clear color; reset makes both unknown.
     */
    public static class ColorBuffer {

        private GLContextState state;

        private Boolean currentColorMask;
        private ClearColor currentClear;

        /**
         * While true, setMask writes only when the mask is still unknown, and other changes are
         * ignored.
         */
        private boolean locked;

        public ColorBuffer(GLContextState state) {
            this.state = state;
        }

        public void setMask(boolean colorMask) {
            if (currentColorMask == null || currentColorMask != colorMask && !locked) {
                state.ctx().finishCurrentBatch();
                state.gl().glColorMask(colorMask, colorMask, colorMask, colorMask);
                currentColorMask = colorMask;
            }
        }

        public void setLocked(boolean b) {
            this.locked = b;
        }

        public void setClear(float red, float green, float blue, float alpha) {
            setClear(red, green, blue, alpha, false);
        }

        /**
         * With premultipliedAlpha, the color channels are scaled by alpha before comparison and
         * caching: for example (1, 0.5, 0, 0.5) becomes (0.5, 0.25, 0, 0.5).
         */
        public void setClear(float red, float green, float blue, float alpha, boolean premultipliedAlpha) {
            if (premultipliedAlpha) {
                red *= alpha;
                green *= alpha;
                blue *= alpha;
            }
            if (!ClearColor.equal(currentClear, red, green, blue, alpha)) {
                state.ctx().finishCurrentBatch();
                state.gl().glClearColor(red, green, blue, alpha);
                currentClear = ClearColor.set(currentClear, red, green, blue, alpha);
            }
        }

        public void reset() {
            locked = false;
            currentColorMask = null;
            currentClear = null;
        }

        /**
         * A mutable holder that set allocates on first use and then reuses; equal returns false
         * for null, so the first setClear always calls glClearColor.
         */
        private static class ClearColor {
            float red;
            float green;
            float blue;
            float alpha;

            static ClearColor set(ClearColor target, float red, float green, float blue, float alpha) {
                if (target == null) {
                    target = new ClearColor();
                }
                target.red = red;
                target.green = green;
                target.blue = blue;
                target.alpha = alpha;
                return target;
            }

            static boolean equal(ClearColor target, float red, float green, float blue, float alpha) {
                return target != null && target.red == red && target.green == green && target.blue == blue && target.alpha == alpha;
            }
        }

    }

    /**
     * Caches the depth mask, function and clear value; the depth test itself is tracked in the
     * owning state's capability sets through setTest.
     */
    public static class DepthBuffer {

        private GLContextState state;

        private boolean locked;
        private Boolean currentDepthMask = null;
        private DepthFunc currentDepthFunc = null;
        private Float currentDepthClear = null;

        public DepthBuffer(GLContextState state) {
            this.state = state;
        }

        public void setTest(boolean depthTest) {
            if (depthTest) {
                state.enable(Capability.DEPTH_TEST);
            } else {
                state.disable(Capability.DEPTH_TEST);
            }
        }

        public void setMask(boolean depthMask) {
            if (currentDepthMask == null || currentDepthMask != depthMask && !locked) {
                state.ctx().finishCurrentBatch();
                state.gl().glDepthMask(depthMask);
                currentDepthMask = depthMask;
            }
        }

        /**
         * Null selects LEQUAL; a null cache forces the first call through to glDepthFunc.
         */
        public void setFunc(DepthFunc func) {
            if (func == null) {
                func = DepthFunc.LEQUAL;
            }
            if (currentDepthFunc == null || currentDepthFunc != func) {
                state.ctx().finishCurrentBatch();
                state.gl().glDepthFunc(func.getGlMapping());
                currentDepthFunc = func;
            }
        }

        public void setLocked(boolean b) {
            locked = b;
        }

        /**
         * The != unboxes the Float, so the comparison is numeric rather than by reference.
         */
        public void setClear(float depth) {
            if (currentDepthClear == null || currentDepthClear != depth) {
                state.ctx().finishCurrentBatch();
                state.gl().glClearDepthf(depth);
                currentDepthClear = depth;
            }
        }

        /**
         * Also clears locked, so a mask set after reset is always written.
         */
        public void reset() {
            locked = false;
            currentDepthMask = null;
            currentDepthFunc = null;
            currentDepthClear = null;
        }
    }

}
