package com.bralevo.ngm.uicore.common;

/**
 * Scratch objects for computations, borrowed with {@link #get()} and given back with
 * {@link #release()} (one set per thread).
 */
public final class TempVars {

    private static final ThreadLocal<TempVars> vars = new ThreadLocal<TempVars>() {
        @Override
        protected TempVars initialValue() {
            return new TempVars();
        }
    };

    public final Matrix4f mat4 = new Matrix4f();
    private boolean borrowed;

    private TempVars() {
    }

    public static TempVars get() {
        TempVars v = vars.get();
        if (v.borrowed) {
            throw new IllegalStateException("TempVars already in use");
        }
        v.borrowed = true;
        return v;
    }

    public void release() {
        borrowed = false;
    }
}
