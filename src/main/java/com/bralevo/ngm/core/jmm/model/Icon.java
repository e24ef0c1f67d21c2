/*
 * Reads a button icon from JMM JSON: three slices found in the JMM's slice map under the base id
 * and its two suffixed names, and five numbers. Every value is fixed at construction and read back
 * through getters.
 */
package com.bralevo.ngm.core.jmm.model;

import com.bralevo.ngm.core.jmm.json.JsonObject;

/**
 * A button's icon: the slice per state ("slice", with "_disabled" and "_pressed" variants), its
 * offset, size and rotation.
 */
public class Icon {

    private final Slice sliceEnable;
    private final Slice sliceDisable;
    private final Slice slicePressed;
    private final float offsetX;
    private final float offsetY;
    private final float width;
    private final float height;
    private final float rotation;

    public Icon(JsonObject json, Jmm jmm) {
        String sliceId = json.getString("slice");
        // jmm must not be null; a missing variant slice is stored as null.
        this.sliceEnable = jmm.getSlices().get(sliceId);
        this.sliceDisable = jmm.getSlices().get(sliceId + "_disabled");
        this.slicePressed = jmm.getSlices().get(sliceId + "_pressed");
        this.offsetX = num(json, "offsetX");
        this.offsetY = num(json, "offsetY");
        this.width = num(json, "width");
        this.height = num(json, "height");
        this.rotation = num(json, "rotation");
    }

    /**
     * A missing number reads as 0, so an icon without width, height or rotation gets 0 for each.
     */
    private static float num(JsonObject json, String key) {
        Float v = json.getNumber(key);
        return v == null ? 0 : v;
    }

    public Slice getSliceEnable() { return sliceEnable; }

    public Slice getSliceDisable() { return sliceDisable; }

    public Slice getSlicePressed() { return slicePressed; }

    public float getOffsetX() { return offsetX; }

    public float getOffsetY() { return offsetY; }

    public float getWidth() { return width; }

    public float getHeight() { return height; }

    public float getRotation() { return rotation; }
}
