/*
 * Tracks a cursor across horizontal lines of blocks for one block box's content width. Callers
 * append blocks with `addBlock`, which places each at the cursor and moves it right. `nextLine` or
 * `finish` close the current line. Closing runs `Line.layout`, which computes the line's size,
 * aligns it horizontally by `hPos` and aligns each block vertically. Finished lines are kept in
 * order; their heights are summed by `height` to give the vertical space used.
 */
package com.bralevo.ngm.uicore.widget.rtf.layout;

import com.bralevo.ngm.uicore.common.HPos;
import com.bralevo.ngm.uicore.common.Unit;
import com.bralevo.ngm.uicore.common.UnitValue;
import com.bralevo.ngm.uicore.common.VPos;
import com.bralevo.ngm.uicore.resources.TextFormat;

import java.util.ArrayList;
import java.util.List;

/**
 * Represents an abstraction of an inline formatting context
 * in given viewport width.
 */
public class Inline {

    /**
     * Cursor for the next block, relative to the content origin; y is the top of the current line.
     */
    float posX, posY;
    List<Line> lines = new ArrayList<>();
    /**
     * Line being filled; it joins `lines` only when closed.
     */
    Line curLine = new Line(0);
    /**
     * Centered until the owner calls `setHPos`.
     */
    HPos hPos = HPos.CENTER;
    float maxWidth, maxHeight;

    public Inline(float maxWidth, float maxHeight) {
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
    }

    /**
     * Moves the cursor and re-anchors the open line at the new y, as a block box does after
     * stacking a block child.
     */
    public void start(float x, float y) {
        posX = x;
        posY = y;
        curLine.y = posY;
    }

    /**
     * Closes the open line only if it holds blocks, so repeated calls never add empty lines.
     */
    public void finish() {
        if (!curLine.isEmpty()) {
            nextLine();
        }
    }

    public Line curLine() {
        return curLine;
    }

    public boolean isLineStart() {
        return curLine().isEmpty();
    }

    public float freeSpace() {
        return width() - x();
    }

    public float width() {
        return maxWidth;
    }

    /**
     * @return Number of lines added to the inline context
     */
    public int getLineId() {
        // Also the index the open line will get once closed, which is why a block box stores it to
        // count only newer lines.
        return lines.size();
    }

    /**
     * Sums heights of lines in the half-open range [fromLine, toLine).
     */
    public float height(int fromLine, int toLine) {
        float h = 0.0f;
        for (int i = fromLine; i < toLine; i++) {
            h += getLine(i).getHeight();
        }
        return h;
    }

    public float height(int fromLine) {
        return height(fromLine, getLineId());
    }

    public float height() {
        return height(0);
    }

    public float y() {
        return posY;
    }

    public float x() {
        return posX;
    }

    /**
     * Lays out the open line before reading its height, then moves the cursor to the start of the
     * next row. Called directly, it also closes an empty line, adding a zero-height entry.
     */
    public void nextLine() {
        curLine.layout(this);
        posX = 0.0f;
        posY += curLine.height;
        lines.add(curLine);
        curLine = new Line(posY);
    }

    /**
     * A one-pixel block as tall as the font gives the line a height even with no text before the
     * break.
     */
    public void lineFeed(TextFormat format) {
        Block blk = new Block();
        float h = format.getFontMetrics().height();
        blk.setSize(1, h);
        addBlock(blk);
        nextLine();
    }

    /**
     * Example: with posX 0, a block of width 20 and trailing spacing 4 goes at x 0, and the next
     * block goes at x 24.
     */
    public Block addBlock(Block block) {
        block.setPos(posX, posY);
        posX += block.width() + block.getTrailingSpacing();
        curLine().addBlock(block);
        return block;
    }

    public Line getLine(int i) {
        return lines.get(i);
    }

    public void setHPos(HPos HPos) {
        this.hPos = HPos;
    }

    public HPos getHPos() {
        return hPos;
    }

    public boolean isEndsWithSpace() {
        // Always false.
        return false;
    }

    public List<Line> getLines() {
        return lines;
    }

    /**
     * One placed fragment in a line. `x`/`y` come from the cursor and line alignment, while
     * `ox`/`oy` hold the offsets added by `Line.layout`.
     */
    public static class Block {
        private Line line;
        private float x, y, ox, oy, width, height, scale, baseline;
        private float spcLeading, spcTrailing;
        private boolean spcCollapsible;
        private VPos vpos;
        private UnitValue vposOffset;

        public Line getLine() {
            return line;
        }

        public void setPos(float x, float y) {
            this.x = x;
            this.y = y;
        }

        public void setX(float x) {
            this.x = x;
        }

        public void setY(float y) {
            this.y = y;
        }

        public float x() {
            return x;
        }

        public float y() {
            return y;
        }

        public void setOffset(float ox, float oy) {
            this.ox = ox;
            this.oy = oy;
        }

        public float ox() {
            return ox;
        }

        public float oy() {
            return oy;
        }

        public void setSize(float width, float height) {
            this.width = width;
            this.height = height;
        }

        public float width() {
            return width;
        }

        public float height() {
            return height;
        }

        public void setScale(float scale) {
            this.scale = scale;
        }

        public float scale() {
            return scale;
        }

        public float xPos() {
            return x() + ox();
        }

        public float yPos() {
            return y() + oy();
        }

        public void setBaseline(float baseline) {
            this.baseline = baseline;
        }

        public float baseline() {
            return baseline;
        }

        /**
         * @param leading  Leading spacing
         * @param trailing Trailing spacing
         */
        public void setSpacing(int leading, float trailing) {
            // Leading spacing is taken as an int and widened, unlike trailing.
            this.spcLeading = leading;
            this.spcTrailing = trailing;
        }

        public float getLeadingSpacing() {
            return spcLeading;
        }

        public float getTrailingSpacing() {
            return spcTrailing;
        }

        public boolean isSpacingCollapsible() {
            return spcCollapsible;
        }

        public void setSpacingCollapsible(boolean value) {
            this.spcCollapsible = value;
        }

        public void setVPos(VPos vpos) {
            this.vpos = vpos;
        }

        public VPos getVpos() {
            return vpos;
        }

        public void setVPosOffset(UnitValue vposOffset) {
            this.vposOffset = vposOffset;
        }

        public UnitValue getVposOffset() {
            return vposOffset;
        }

        /**
         * An unset vertical position means baseline alignment.
         */
        public VPos vPos() {
            VPos vp = getVpos();
            return vp == null ? VPos.BASELINE : vpos;
        }

        /**
         * 0 when no offset is set; otherwise `UnitValue.value` converts it to pixels, given the
         * block's height.
         */
        public float vOffset() {
            float vo = 0;
            UnitValue vpo = getVposOffset();
            if (vpo != null) {
                vo = vpo.value(0.0f, height(), Unit.PX);
            }
            return vo;
        }
    }

    /**
     * A row of blocks with its top y. Width and height stay zero until `layout` runs.
     */
    public static class Line {

        private float y, width, height;
        private List<Block> blocks = new ArrayList<>();

        public Line(float y) {
            this.y = y;
        }

        public List<Block> getBlocks() {
            return blocks;
        }

        public boolean isEmpty() {
            return blocks.isEmpty();
        }

        public void addBlock(Block block) {
            block.line = this;
            blocks.add(block);
        }

        public float y() {
            return y;
        }

        protected void setSize(float w, float h) {
            this.width = w;
            this.height = h;
        }

        public void setWidth(float width) {
            this.width = width;
        }

        public void setHeight(float height) {
            this.height = height;
        }

        public float getWidth() {
            return width;
        }

        public float getHeight() {
            return height;
        }

        /**
         * First pass measures the line; second pass applies one horizontal offset to all blocks
         * and places each block vertically.
         */
        public void layout(Inline ctx) {
            float lineWidth = 0.0f;
            float lineHeight = 0.0f;
            float baseHeight = 0.0f;

            final float lineY = y();

            final List<Block> blocks = getBlocks();
            final int bcnt = blocks.size();
            for (int i = 0; i < bcnt; i++) {
                final Block b = blocks.get(i);
                final float baseline = b.baseline();
                final float vofs = b.vOffset();
                final float sign = Math.signum(vofs);
                // A vertical offset enlarges the line by its absolute size. Only a positive offset
                // raises the shared baseline: height 12, baseline 9 and offset 3 give line height
                // 15 and baseline height 12.
                lineHeight = Math.max(lineHeight, b.height() + Math.abs(vofs));
                baseHeight = Math.max(baseHeight, (sign == 1 ? Math.abs(vofs) : 0) + baseline);

                float spc = b.getTrailingSpacing();
                // A collapsible trailing space on the last block is not counted, so alignment
                // ignores it.
                if (b.isSpacingCollapsible() && i == bcnt - 1) {
                    spc = 0.0f;
                }
                lineWidth += b.width() + spc;
            }

            // horizontal align line
            final float ox = ctx.getHPos().offset(ctx.width(), lineWidth);

            // vertical align each block
            for (int i = 0; i < bcnt; i++) {
                final Block b = blocks.get(i);
                // Subtracts the vertical offset from y, so a positive offset draws the block
                // higher.
                b.setOffset(ox, b.oy() - b.vOffset());
                final VPos vpos = b.vPos();
                float valign;
                switch (vpos) {
                    case TOP:
                    case CENTER:
                    case BOTTOM: {
                        valign = vpos.offset(lineHeight, b.height());
                        break;
                    }
                    default: {
                        // Baseline alignment puts every baseline at `baseHeight`: with
                        // `baseHeight` 12, a block with baseline 9 moves down 3.
                        valign = 0 + (baseHeight - b.baseline());
                        break;
                    }
                }

                b.setY(lineY + valign);
            }

            // Stores the measured size that `nextLine` uses to advance and `Box` sums for content
            // height.
            setSize(lineWidth, lineHeight);
        }

    }

}
