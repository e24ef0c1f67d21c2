package com.bralevo.ngm.uicore.widget;

/**
 * How a widget's rendering is cached (see {@link WidgetRenderer}).
 */
public final class RenderCache {

    private RenderCache() {
    }

    /** What is cached: nothing, the widget alone, or the widget with its whole branch. */
    public enum Type {
        NO, ONE, BRANCH;

        /** The type named (case-insensitive), or the default. */
        public static Type parse(String value, Type def) {
            if (value != null) {
                for (Type t : values()) {
                    if (t.name().equalsIgnoreCase(value.trim())) {
                        return t;
                    }
                }
            }
            return def;
        }
    }

    /** Whether the cache is kept until invalidated or rebuilt on every paint. */
    public enum Mode {
        PERSISTENT, TRANSIENT;

        public static Mode parse(String value, Mode def) {
            if (value != null) {
                for (Mode m : values()) {
                    if (m.name().equalsIgnoreCase(value.trim())) {
                        return m;
                    }
                }
            }
            return def;
        }
    }
}
