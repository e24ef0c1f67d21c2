/*
 * Holds a widget background from a JMM: a slice id, an optional color and a repeat behavior that
 * defaults to STRETCH. Equality compares id, color and behavior, while the hash uses only id and
 * color, so equal objects still hash alike.
 */
package com.bralevo.ngm.core.jmm.model;

import com.bralevo.ngm.core.jmm.impl.JmmJsonHelper;
import com.bralevo.ngm.core.jmm.json.JsonObject;
import com.bralevo.ui.Repeat;

/**
 * A widget background: a slice id (short form), or an object with "slice", "color" and
 * "behavior".
 */
public class Background {

    private final String sliceId;
    @Deprecated
    private final Slice image;
    private final Integer color;
    private final Repeat behavior;

    /**
     * The short form has no color and no resolved slice.
     */
    public Background(String sliceId) {
        this.sliceId = sliceId;
        this.image = null;
        this.color = null;
        this.behavior = Repeat.STRETCH;
    }

    public Background(JsonObject json, Jmm jmm) {
        this.sliceId = json.getString("slice");
        // The slice is looked up only when both the id and the JMM exist; an id with no matching
        // slice gives null.
        this.image = (sliceId != null && jmm != null) ? jmm.getSlices().get(sliceId) : null;
        // Color stays null when the key is missing, so no color can be told apart from any parsed
        // value.
        this.color = json.getString("color") != null ? JmmJsonHelper.parseColor(json.getString("color")) : null;
        this.behavior = Repeat.parse(json.getString("behavior"), Repeat.STRETCH);
    }

    public String sliceId() { return sliceId; }

    @Deprecated
    public Slice getImage() { return image; }

    public Integer getColor() { return color; }

    public Repeat getBehavior() { return behavior; }

    @Override
    public int hashCode() {
        int r = 31 + (sliceId == null ? 0 : sliceId.hashCode());
        return 31 * r + (color == null ? 0 : color.hashCode());
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof Background)) return false;
        Background o = (Background) obj;
        return (sliceId == null ? o.sliceId == null : sliceId.equals(o.sliceId))
                && (color == null ? o.color == null : color.equals(o.color))
                && behavior == o.behavior;
    }
}
