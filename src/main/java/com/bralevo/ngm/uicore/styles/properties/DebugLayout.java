/*
 * Collects debug outline targets in insertion order, each pairing a Type with an int colour. A
 * default colour fills in for targets parsed without one. The widget counts as enabled once at
 * least one target exists. setColor and addTarget return this so calls can be chained.
 */
package com.bralevo.ngm.uicore.styles.properties;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Debug outlines of a laid-out box: which rectangles are stroked, and in which colours.
 */
public class DebugLayout {

    public static final DebugLayout NONE = new DebugLayout();

    public enum Type {
        BOX, MARGIN, PADDING, INLINE
    }

    public static class Target {
        private final Type type;
        private final int color;

        public Target(Type type, int color) {
            this.type = type;
            this.color = color;
        }

        public Type getType() {
            return type;
        }

        public int getColor() {
            return color;
        }
    }

    private final List<Target> targets = new ArrayList<>();
    /**
     * parse never changes this, so targets without a colour always get this value.
     */
    private int color = 0xFFFF0000;

    public boolean isEnabled() {
        return !targets.isEmpty();
    }

    public Collection<Target> getTargets() {
        return Collections.unmodifiableList(targets);
    }

    public int getColor() {
        return color;
    }

    public DebugLayout setColor(int color) {
        this.color = color;
        return this;
    }

    public DebugLayout addTarget(Type type, int color) {
        targets.add(new Target(type, color));
        return this;
    }

    /**
     * Reads a list like "box margin padding inline"; each name may carry a colour after a colon
     * ("margin:#00ff00").
     */
    public static DebugLayout parse(String text) {
        DebugLayout debug = new DebugLayout();
        if (text == null) return debug;
        // Whitespace and commas both separate items, so "box, margin" and "box margin" are equal.
        // A leading comma yields an empty item, which is skipped.
        for (String item : text.trim().split("[\\s,]+")) {
            if (item.isEmpty()) continue;
            // "margin:#00ff00" splits into the type and the colour. A repeated name adds a second
            // target.
            String[] kv = item.split(":");
            try {
                // An unknown type name makes valueOf throw IllegalArgumentException, so the item
                // is skipped. An IllegalArgumentException from the colour parse skips it the same
                // way.
                Type type = Type.valueOf(kv[0].trim().toUpperCase(java.util.Locale.ROOT));
                int color = kv.length > 1 ? com.bralevo.ui.WebColor.parse(kv[1].trim()) : debug.getColor();
                debug.addTarget(type, color);
            } catch (IllegalArgumentException e) {
                // unknown target names are skipped
            }
        }
        return debug;
    }
}
