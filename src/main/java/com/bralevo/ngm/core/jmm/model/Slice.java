/*
 * Holds one JMM slice as immutable data: per-orientation pairs of position and size, optional
 * nine-patch borders with a repeat mode, a mirror flag and a pair of image resource ids. The
 * resources themselves are not held; getImageResources resolves the ids on each call through the
 * jmm stored in the game context under "jmm", so that entry must be set before it is called.
 */
package com.bralevo.ngm.core.jmm.model;

import com.bralevo.game.context.GameContext;
import com.bralevo.ngm.core.jmm.model.common.Pair;
import com.bralevo.ngm.core.jmm.model.common.Position;
import com.bralevo.ngm.core.jmm.model.common.Size;
import com.bralevo.ngm.core.jmm.model.common.SliceMirror;
import com.bralevo.ngm.core.jmm.model.resource.ImageResource;
import com.bralevo.ui.Repeat;

import java.util.Map;

/**
 * A slice of the JMM: a region (position, size) of an image resource, per orientation pair.
 */
public class Slice extends JmmObject {

    /** The nine-patch borders of a slice and how its middle is filled. */
    public static class BorderImage {
        /**
         * Boxed, so each border may be null when unset; unboxing a null one throws
         * NullPointerException.
         */
        private final Integer borderTop;
        private final Integer borderRight;
        private final Integer borderBottom;
        private final Integer borderLeft;
        private final Repeat repeat;

        public BorderImage(Integer borderTop, Integer borderRight, Integer borderBottom, Integer borderLeft, Repeat repeat) {
            this.borderTop = borderTop;
            this.borderRight = borderRight;
            this.borderBottom = borderBottom;
            this.borderLeft = borderLeft;
            this.repeat = repeat;
        }

        public Integer getBorderTop() { return borderTop; }

        public Integer getBorderRight() { return borderRight; }

        public Integer getBorderBottom() { return borderBottom; }

        public Integer getBorderLeft() { return borderLeft; }

        public Repeat getRepeat() { return repeat; }
    }

    private final Pair<Position> positions;
    private final Pair<Size> sizes;
    private final BorderImage borderImage;
    private final SliceMirror mirroring;
    /**
     * Ids only, not resources: the first for one orientation and the second for the other, as Pair
     * holds them.
     */
    private final Pair<String> imageResourcesID;

    public Slice(String id, Pair<Position> positions, Pair<Size> sizes, BorderImage borderImage, SliceMirror mirroring, Pair<String> imageResourcesID) {
        super(id);
        this.positions = positions;
        this.sizes = sizes;
        this.borderImage = borderImage;
        this.mirroring = mirroring;
        this.imageResourcesID = imageResourcesID;
    }

    public Pair<Position> getPositions() { return positions; }

    public Pair<Size> getSizes() { return sizes; }

    public BorderImage getBorderImage() { return borderImage; }

    public SliceMirror getMirroring() { return mirroring; }

    public Pair<String> getImageResourcesID() { return imageResourcesID; }

    /** The slice's image resources (landscape, portrait), looked up in the game's jmm by their ids. */
    public Pair<ImageResource> getImageResources() {
        // Resolved on every call and never cached here, so later changes to the game's jmm are
        // seen.
        Jmm jmm = GameContext.get("jmm");
        Map<String, ImageResource> resources = jmm.getImageResources();
        // An id missing from the map gives null in that slot rather than throwing, and a Pair
        // built from one id gives the same resource twice.
        return new Pair<ImageResource>(resources.get(imageResourcesID.getFirst()), resources.get(imageResourcesID.getSecond()));
    }
}
