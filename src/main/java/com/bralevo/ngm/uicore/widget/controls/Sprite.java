package com.bralevo.ngm.uicore.widget.controls;

import com.bralevo.jmnode.JMHelper;
import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMArray;
import com.bralevo.jmnode.nodes.JMObject;
import com.bralevo.jmnode.nodes.JMValue;
import com.bralevo.ngm.uicore.common.IPoint2D;
import com.bralevo.ngm.uicore.common.Insets;
import com.bralevo.ngm.uicore.common.Point2D;
import com.bralevo.ngm.uicore.common.Pos;
import com.bralevo.ngm.uicore.common.UnitValue;
import com.bralevo.ngm.uicore.graphic.G2D;
import com.bralevo.ngm.uicore.graphic.fill.Repetition;
import com.bralevo.ngm.uicore.project.Resources;
import com.bralevo.ngm.uicore.resources.Slice;
import com.bralevo.ngm.uicore.widget.parents.Region;

import java.util.ArrayList;
import java.util.List;

/**
 * A widget showing one frame of a list of slices at a time (frame animations are tweens of the
 * current frame). Config: "slices" (slice ids), "frame" (the current index).
 */
public class Sprite extends Region {

    private final List<Frame> frames = new ArrayList<>();
    private int currentFrame = -1;

    @Override
    public void setup(JMObject<JMNode> cfg) {
        super.setup(cfg);
        if (cfg.contains("slices") && JMHelper.isArray(cfg.get("slices"))) {
            JMArray<JMNode> ids = JMHelper.asArray(cfg.get("slices"));
            for (JMNode id : ids) {
                String sliceId = ((JMValue) id).asText("");
                if (Resources.hasSlice(sliceId)) {
                    Slice slice = Resources.slice(sliceId);
                    frames.add(createFrame(slice, slice.size(), new Point2D(0, 0), Insets.EMPTY, Insets.EMPTY));
                } else {
                    error("Undefined sliceId: " + sliceId, null);
                }
            }
            if (!frames.isEmpty() && currentFrame == -1) {
                setCurrentFrame(0);
            }
        }
        if (cfg.contains("frame")) {
            setCurrentFrame(cfg.getInt("frame", 0));
        }
    }

    /** A frame of the slice shown in a box of frameSize at the offset. */
    public Frame createFrame(Slice slice, IPoint2D frameSize, IPoint2D offset, Insets border, Insets insets) {
        return new Frame(slice, frameSize);
    }

    public int getFramesCount() {
        return frames.size();
    }

    /** The index of the frame shown, or -1 before any. */
    public int getCurrentFrame() {
        return currentFrame;
    }

    public void setCurrentFrame(int index) {
        if (index != currentFrame) {
            currentFrame = index;
            invalidateCache();
        }
    }

    /** Whether every frame's image has loaded. */
    public boolean isReady() {
        for (Frame f : frames) {
            if (!f.isReady()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public Float getAspectRatio() {
        int i = currentFrame == -1 ? 0 : currentFrame;
        return i < frames.size() ? frames.get(i).getAspectRatio() : super.getAspectRatio();
    }

    @Override
    protected float computePrefWidth(float height) {
        int i = currentFrame == -1 ? 0 : currentFrame;
        return i < frames.size() ? frames.get(i).getSize().x() : super.computePrefWidth(height);
    }

    @Override
    protected float computePrefHeight(float width) {
        int i = currentFrame == -1 ? 0 : currentFrame;
        return i < frames.size() ? frames.get(i).getSize().y() : super.computePrefHeight(width);
    }

    @Override
    public void paint(G2D g2d) {
        super.paint(g2d);
        if (currentFrame >= 0 && currentFrame < frames.size()) {
            frames.get(currentFrame).paint(g2d, 0, 0, width(), height(), Repetition.XY.STRETCH);
        }
    }

    /** Rotation of the frames about a pivot; a plain sprite is not rotated. */
    public void setRotation(UnitValue rotation, Pos pivotPos) {
    }

    public void setRotation(Float rotation, Pos pivotPos) {
    }

    /** Scale of the frames; a plain sprite is not scaled. */
    public void setXScale(float xScale) {
    }

    public void setYScale(float yScale) {
    }

    /**
     * A frame: its box size, the border of a nine-slice and the insets its image reaches past the
     * box.
     */
    public static class Frame {
        private Slice slice;
        private IPoint2D size = new Point2D(0, 0);
        private Insets border;
        private Insets insets = Insets.EMPTY;

        protected Frame() {
        }

        public Frame(Slice slice, IPoint2D size) {
            this.slice = slice;
            setSize(size);
        }

        public IPoint2D getSize() {
            return size;
        }

        public void setSize(IPoint2D size) {
            this.size = size;
        }

        public Insets getBorder() {
            return border;
        }

        public void setBorder(Insets border) {
            this.border = border;
        }

        public Insets getInsets() {
            return insets;
        }

        public void setInsets(Insets insets) {
            this.insets = insets == null ? Insets.EMPTY : insets;
        }

        public Float getAspectRatio() {
            return size.y() == 0 ? null : size.x() / size.y();
        }

        public boolean isReady() {
            return slice == null || slice.isReady();
        }

        public void paint(G2D g2d, float x, float y, float w, float h, Repetition.XY repeat) {
            if (slice != null) {
                g2d.drawSlice(slice, x, y, w, h, repeat);
            }
        }

        /** Rotates the transform for painting; a plain frame is not rotated. */
        public void rotateTransform(G2D g2d, float width, float height, float originalWidth, float originalHeight, float posX, float posY) {
        }
    }
}
