/*
 * A Sprite whose frames come from configuration: each entry names a slice resource and an optional
 * offset. setup reads the shared border, insets and frame size, builds the frames, reads rotation
 * and scale, and then hands the same config to Sprite.setup. paint draws only the current frame,
 * stretched to the widget's size. The rotation, pivot and scale fields live on the outer sprite,
 * and each Frame reads them while painting, so changing them affects every frame.
 */
package com.bralevo.ngm.uicore.widget.controls;

import com.bralevo.jmnode.JMHelper;
import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMArray;
import com.bralevo.jmnode.nodes.JMObject;
import com.bralevo.ngm.uicore.common.HPos;
import com.bralevo.ngm.uicore.common.IPoint2D;
import com.bralevo.ngm.uicore.common.Insets;
import com.bralevo.ngm.uicore.common.Point2D;
import com.bralevo.ngm.uicore.common.Pos;
import com.bralevo.ngm.uicore.common.Unit;
import com.bralevo.ngm.uicore.common.UnitValue;
import com.bralevo.ngm.uicore.common.VPos;
import com.bralevo.ngm.uicore.graphic.G2D;
import com.bralevo.ngm.uicore.graphic.fill.Repetition;
import com.bralevo.ngm.uicore.project.JMM;
import com.bralevo.ngm.uicore.project.Resources;
import com.bralevo.ngm.uicore.resources.Slice;

import java.util.ArrayList;
import java.util.List;

/**
 * Sprite with pivot point, rotation and scale support
 */
public class AshSprite extends Sprite {

    protected Repetition.XY repeat = Repetition.XY.STRETCH;
    protected float rotation = 0;
    protected Pos rotationPivotPos = Pos.TOP_LEFT;
    /**
     * A scale of 0 means "not set": Frame.paint applies scaling only when at least one of the two
     * values is non-zero.
     */
    protected float xScale = 0;
    protected float yScale = 0;


    /**
     * setupFrames appends to this list and never clears it. Frame indices are positions in this
     * list.
     */
    protected List<Frame> frames = new ArrayList<Frame>();

    @Override
    public void setup(JMObject<JMNode> cfg) {
        // The border, insets and frame size read here are shared by every frame built from this
        // config.
        Insets border = new Insets(cfg.get("border"));
        Insets insets = new Insets(cfg.get("insets"));
        IPoint2D frameSize = JMM.point2D(cfg.get("frame.size"));
        if (cfg.contains("frames")) {
            setupFrames(cfg.get("frames"), frameSize, border, insets);
        }

        if(cfg.contains("rotate")) {
            // TOP_LEFT is passed to Pos.parse as the fallback pivot.
            setRotation(UnitValue.parse(cfg.getString("rotate")), Pos.parse(cfg.getString("pivotPos"), Pos.TOP_LEFT));
        }

        if(cfg.contains("xScale")) {
            setXScale(UnitValue.parse(cfg.getString("xScale")).getValue());
        }

        if(cfg.contains("yScale")) {
            setYScale(UnitValue.parse(cfg.getString("yScale")).getValue());
        }

        // The base setup runs last, after the frames, rotation and scale have been set from the
        // same config.
        super.setup(cfg);

    }


    /**
     * An entry whose id is not a known slice is reported and skipped, so indices count only the
     * valid entries. For example, ids [a, unknown, b] give two frames, with b at index 1. If no
     * frame was added, an error is reported and no current frame is set; otherwise frame 0 becomes
     * current.
     */
    private void setupFrames(JMNode cfg, IPoint2D frameSize, Insets border, Insets insets) {
        JMArray<JMNode> slices = JMHelper.asArray(cfg);
        for (int i = 0; i < slices.size(); i++) {
            JMObject<JMNode> sliceData = JMM.toObject(slices.get(i));
            String sliceId = sliceData.getString("id");
            if (!Resources.hasSlice(sliceId)) {
                error("[Ash Sprite] Undefined sliceId: " + sliceId, null);
                continue;
            }
            // An entry with no offset is placed at (0, 0).
            IPoint2D offset = JMM.point2D(sliceData.get("offset"), new Point2D(0, 0));
            frames.add(createFrame(Resources.slice(sliceId), frameSize, offset, border, insets));
        }

        if (frames.isEmpty()) {
            error("Slice list is empty", null);
        } else {
            setCurrentFrame(0);
        }
    }

    /**
     * Factory hook: setupFrames builds every frame through this method, so a subclass can override
     * it to supply its own Frame type.
     */
    @Override
    public Frame createFrame(Slice slice, IPoint2D frameSize, IPoint2D offset, Insets border, Insets insets) {
        return new Frame(slice, frameSize, offset, border, insets);
    }

    @Override
    public int getFramesCount() {
        return frames == null ? 0 : frames.size();
    }

    @Override
    public Float getAspectRatio() {
        // A current frame of -1 falls back to frame 0. With no frames at all, frames.get(0) throws
        // IndexOutOfBoundsException.
        int frameIndex = getCurrentFrame();
        if(getCurrentFrame() == -1) {
            frameIndex = 0;
        }
        return frames.get(frameIndex).getAspectRatio();
    }

    @Override
    public void paint(G2D g2d) {
        super.paint(g2d);
        // -1 means no frame is selected; then only the base painting happens.
        if (getCurrentFrame() != -1) {
            frames.get(getCurrentFrame()).paint(g2d, 0, 0, width(), height(), repeat);
        }

    }

    @Override
    public void setRotation(UnitValue rotationUnit, Pos pivotPos) {
        // Resolves the parsed value to a Float through UnitValue.value, with a zero-radian
        // UnitValue supplying the default and unit arguments.
        UnitValue def = new UnitValue(0.0f, Unit.RAD);
        Float from = rotationUnit.value(def.getValue(), 1, def.getUnit());
        setRotation(from, pivotPos);
    }

    @Override
    public void setRotation(Float rotation, Pos pivotPos) {
        // Only stored; it takes effect the next time a Frame paints.
        this.rotationPivotPos = pivotPos;
        this.rotation = rotation;
    }

    @Override
    public void setXScale(float xScale) {
        this.xScale = xScale;
    }

    @Override
    public void setYScale(float yScale) {
        this.yScale = yScale;
    }

    protected class Frame extends Sprite.Frame {

        protected Slice slice;
        protected IPoint2D offset;

        public Frame(Slice slice, IPoint2D size, IPoint2D offset, Insets border, Insets insets) {
            this.slice = slice;
            this.offset = offset;
            setSize(size);
            setBorder(border);
            setInsets(insets);
        }

        @Override
        public void paint(G2D g2d, float x, float y, float w, float h, Repetition.XY repeat) {
            if (slice != null) {
                // Converts frame-content pixels to widget pixels, where the content is the frame
                // size minus the insets. For example, a frame 100 wide with insets of 10 on each
                // side, drawn 160 wide, gives 160 / 80 = 2.
                float widthMultiplier = w / (getSize().x() - getInsets().left() - getInsets().right());
                float heightMultiplier = h / (getSize().y() - getInsets().top() - getInsets().bottom());

                // The slice keeps its own proportions under the multiplier. In the same example, a
                // slice 50 wide is drawn 100 wide.
                float width = widthMultiplier * slice.size().x();
                float height = heightMultiplier * slice.size().y();
                // The offset is measured from the frame's outer corner, so the inset is subtracted
                // first. For example, offset 30 with left inset 10 and multiplier 2 gives posX = x
                // + 40.
                float posX = x + (offset.x() - getInsets().left()) * widthMultiplier;
                float posY = y + (offset.y() - getInsets().top()) * heightMultiplier;
                // The rotation is set on the G2D transform before drawImage, so the draw below
                // happens under it.
                if(rotation != 0) {
                    rotateTransform(g2d, width, height, w, h , posX, posY);
                }
                // Scales around the slice's centre. For example, with width 100 and xScale 0.5,
                // posX moves right by 50 - 25 = 25 and the width becomes 50, so the centre stays
                // where it was.
                if(xScale != 0 || yScale != 0) {
                    posX += (width/2) - xScale*width/2;
                    posY += (height/2) - yScale*height/2;
                    width *= xScale;
                    height *= yScale;
                }
                // The source rectangle is the whole slice; the frame border is passed, together
                // with Insets.EMPTY.
                g2d.drawImage(slice.getImage(), posX, posY, width, height, getBorder(), Insets.EMPTY, repeat, 0, 0, slice.size().x(), slice.size().y());
            }
        }

        @Override
        public void rotateTransform(G2D g2d, float width, float height, float originalWidth, float originalHeight, float posX, float posY) {
            // Each inset's share of inset + size + inset along its axis, multiplied by the drawn
            // size. For example, insets of 10 and 10 around an originalWidth of 80 give a share of
            // 10 / 100; with width 200, leftInset becomes 20.
            float leftInset = getInsets().left() / (getInsets().left()+originalWidth+getInsets().right()) * width;
            float rightInset = getInsets().right() / (getInsets().left()+originalWidth+getInsets().right()) * width;
            float topInset = getInsets().top() / (getInsets().top()+originalHeight+getInsets().bottom()) * height;
            float bottomInset = getInsets().bottom() / (getInsets().top()+originalHeight+getInsets().bottom()) * height;
            float rotatePosX = posX + leftInset;
            float rotatePosY = posY + topInset;
            // The pivot starts at the inner top-left corner. It then moves half of the inner span
            // for CENTER, or the whole inner span for RIGHT.
            if(rotationPivotPos.getHpos() == HPos.CENTER) {
                rotatePosX += (width - (leftInset + rightInset))/2;
            } else if (rotationPivotPos.getHpos() == HPos.RIGHT) {
                rotatePosX += width - (leftInset + rightInset);
            }
            if(rotationPivotPos.getVpos() == VPos.CENTER) {
                rotatePosY += (height - (topInset + bottomInset))/2;
            } else if (rotationPivotPos.getVpos() == VPos.BOTTOM || rotationPivotPos.getVpos() == VPos.BASELINE) {
                rotatePosY += height - (topInset + bottomInset);
            }
            g2d.getTransform().rotateTo(rotation, rotatePosX, rotatePosY);
        }
    }
}
