package com.bralevo.ngm.uicore.animation;

public abstract class Animation {
    public interface Value { void set(float value); }
    public static class One extends Animation { public One(Value v) {} }
}
