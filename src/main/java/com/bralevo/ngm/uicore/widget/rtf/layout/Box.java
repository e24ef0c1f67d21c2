/*
 * Builds and paints a tree of layout boxes, one box per RTF node. `layout` resolves each box's
 * computed style against the bounds its parent passes in. It stacks block children vertically.
 * Inline and inline-block children share the line state (`Inline`) owned by the nearest block
 * ancestor. After the children are placed, it sets the box's height from the content it produced.
 * `repaint` walks the same tree depth-first. It paints background, border and optional debug
 * outlines before the visible children. `lookup` and `hitTest` let callers search the tree and
 * test points against a box's margin-free rectangle.
 */
package com.bralevo.ngm.uicore.widget.rtf.layout;

import com.bralevo.ngm.uicore.common.Background;
import com.bralevo.ngm.uicore.common.Border;
import com.bralevo.ngm.uicore.common.Insets;
import com.bralevo.ngm.uicore.graphic.G2D;
import com.bralevo.ngm.uicore.graphic.common.G2DState;
import com.bralevo.ngm.uicore.graphic.paint.MarkerPainter;
import com.bralevo.ngm.uicore.graphic.shapes.Rectangle;
import com.bralevo.ngm.uicore.styles.ComputedStyle;
import com.bralevo.ngm.uicore.styles.Style;
import com.bralevo.ngm.uicore.styles.properties.DebugLayout;
import com.bralevo.ngm.uicore.styles.properties.DisplayMode;
import com.bralevo.ngm.uicore.widget.rtf.nodes.RTFNode;
import com.bralevo.ngm.uicore.widget.rtf.nodes.RTFRootNode;
import com.bralevo.utils.Visitor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class Box {

    private RTFNode node;
    private Box parent;
    /**
     * Created on the first `addChildren` call; null means no children, which `getChildren` hides
     * behind an empty list.
     */
    private List<Box> children;
    private float x, y;
    private float width, height;
    /**
     * Stays null until `computeStyle` runs, so the margin, padding, indent and box/content
     * geometry getters need a prior layout pass.
     */
    private ComputedStyle style;
    /**
     * Only block boxes ever create this; non-block boxes reach their block ancestor's context
     * instead.
     */
    private Inline inline;

    public Box(RTFNode node) {
        this.node = node;
    }

    public RTFNode getNode() {
        return node;
    }

    /**
     * Depth-first pre-order over descendants only, not this box: each child is visited before its
     * own subtree. The first `isStop` result is returned at once, otherwise `CONTINUE`.
     */
    public Visitor.Result lookup(Visitor<Box> visitor) {
        Visitor.Result result;
        final List<Box> children = getChildren();
        final int size = children.size();
        for (int i = 0; i < size; i++) {
            Box child = children.get(i);
            if ((result = visitor.visit(child)).isStop()) {
                return result;
            }
            if ((result = child.lookup(visitor)).isStop()) {
                return result;
            }
        }
        return Visitor.Result.CONTINUE;
    }

    public Style nodeStyle() {
        return getNode().getMergedStyle();
    }

    public ComputedStyle getStyle() {
        return style;
    }

    protected DisplayMode getDisplay() {
        return nodeStyle().displayMode();
    }

    protected boolean isManaged() {
        return !getDisplay().isNone();
    }

    protected boolean isVisible() {
        // Same test as `isManaged`: a box with display none is neither laid out nor painted by
        // `repaint`.
        return isManaged();
    }

    protected boolean isBlock() {
        return getDisplay().isBlock();
    }

    protected Insets getMargin() {
        return getStyle().margin();
    }

    protected Insets getPadding() {
        return getStyle().padding();
    }

    protected Rectangle getIndents() {
        return getStyle().indents();
    }

    public void setParent(Box parent) {
        this.parent = parent;
    }

    public Box getParent() {
        return parent;
    }

    /**
     * Climbs past every non-block ancestor and returns the first block one, or null when none
     * exists above.
     */
    protected Box getParentBlock() {
        Box parent = getParent();
        if (parent != null && !parent.isBlock()) {
            parent = parent.getParentBlock();
        }
        return parent;
    }

    /**
     * Also sets this box as the child's parent, which `getParentBlock` and inline-context lookup
     * rely on.
     */
    public void addChildren(Box box) {
        if (children == null) {
            children = new ArrayList<>();
        }
        box.setParent(this);
        children.add(box);
    }

    public boolean hasChildren() {
        return children != null && !children.isEmpty();
    }

    public List<Box> getChildren() {
        return children == null ? Collections.emptyList() : children;
    }

    protected void setPos(float px, float py) {
        x = px;
        y = py;
    }

    public float x() {
        return x;
    }

    public float y() {
        return y;
    }

    protected void setSize(float w, float h) {
        width = w;
        height = h;
    }

    public float width() {
        return width;
    }

    public float height() {
        return height;
    }

    /**
     * Border-box geometry: the laid-out rectangle with the margin removed. Background, border and
     * hit testing use it.
     */
    public float getBoxX() {
        return x() + getMargin().left();
    }

    public float getBoxY() {
        return y() + getMargin().top();
    }

    public float getBoxWidth() {
        return width() - getMargin().width();
    }

    public float getBoxHeight() {
        return height() - getMargin().height();
    }

    /**
     * Content geometry is offset and shrunk by the style's indents rectangle rather than by the
     * margin alone.
     */
    public float getContentX() {
        return x() + getIndents().x();
    }

    public float getContentY() {
        return y() + getIndents().y();
    }

    public float getContentWidth() {
        return width() - getIndents().width();
    }

    public float getContentHeight() {
        return height() - getIndents().height();
    }

    /**
     * Builds a fresh `ComputedStyle` from the merged node style on every call, so style edits take
     * effect on the next layout. It then copies the resolved position and size into this box.
     */
    protected ComputedStyle computeStyle(float bx, float by, float bw, float bh) {
        style = new ComputedStyle(nodeStyle());
        style.compute(bx, by, bw, bh);
        setPos(style.x(), style.y());
        setSize(style.width(), style.height());
        return style;
    }

    /**
     * @return Inline object which holds current position in the current line
     */
    public Inline getInlineContext() {
        if (!isBlock()) {
            // A non-block box appends into its nearest block ancestor's line state, so this
            // expects such an ancestor to exist.
            return getParentBlock().getInlineContext();
        }
        if (inline == null) {
            // Created lazily with the content size, starting at the top-left of the content area
            // and aligned by the style's horizontal position.
            inline = new Inline(getContentWidth(), getContentHeight());
            inline.start(0.0f, 0.0f);
            inline.setHPos(getStyle().hPos());
        }
        return inline;
    }

    protected Inline getSelfInlineContext() {
        return inline;
    }

    /**
     * Child y positions are computed from `contentHeight`, which counts only lines finished so far
     * plus block child heights. `lastLine` marks the first line not yet counted, so each line's
     * height is added exactly once.
     */
    public void layout(float x, float y, float w, float h) {
        if (!isManaged()) {
            return;
        }
        computeStyle(x, y, w, h);

        final float bw = getContentWidth();
        final float bh = getContentHeight();

        // clear old inline context
        if (isBlock()) {
            // Without this reset, lines from the previous pass would stay in the context and be
            // counted again.
            inline = null;
        }

        Inline ictx = getInlineContext();
        float contentHeight = 0.0f;
        int lastLine = 0;

        final float cx = getContentX();
        final float cy = getContentY();

        for (Box child : getChildren()) {
            switch (child.getDisplay()) {
                case BLOCK: {
                    // Example: two pending lines of heights 10 and 12 give `contentHeight` 22 and
                    // `lastLine` 2. A block child of height 30 then goes at cy+22, and inline
                    // content restarts at y 52.
                    ictx.finish();
                    contentHeight += ictx.height(lastLine);
                    lastLine = ictx.getLineId();

                    child.layout(cx, cy + contentHeight, bw, bh);
                    final float ch = child.height();
                    contentHeight += Math.max(0, ch);

                    // restart inline context for next line
                    ictx.start(0, contentHeight);
                    break;
                }
                case INLINE:
                case INLINE_BLOCK: {
                    // Inline children do not advance `contentHeight` or `lastLine` here. Lines
                    // they add to the shared context are counted by the next block child or by the
                    // final finish.
                    child.layout(cx, cy, bw, bh);
                    break;
                }
            }
        }

        if (isBlock()) {
            // Only the block owning the context closes its last line; for an inline box the
            // context belongs to an ancestor that is still filling it.
            ictx.finish();
            contentHeight += ictx.height(lastLine);
        }
        // Replaces the height set by `computeStyle`, so the box grows or shrinks to its content
        // plus indents.
        height = getStyle().indents().height() + contentHeight;
    }

    public boolean hitTest(float x, float y) {
        return inRect(x, y);
    }

    public boolean inRect(float px, float py) {
        return inRect(px, py,
                getBoxX(), getBoxY(),
                getBoxWidth(), getBoxHeight());
    }

    /**
     * Half-open test: left/top edges hit, right/bottom edges do not, and zero or negative sizes
     * never hit. With x=10 and w=5, px 10 hits but px 15 misses.
     */
    public static boolean inRect(float px, float py, float x, float y, float w, float h) {
        return !(w <= 0 || h <= 0)
                && !(px < x || py < y)
                && px - x < w && py - y < h;
    }

    public void repaint(G2D ctx, float ox, float oy) {
        // The save/restore pair keeps any graphics state changed while painting this subtree from
        // leaking to siblings.
        ctx.save();
        paint(ctx, ox, oy);
        if (hasChildren()) {
            final List<Box> children = getChildren();
            final int size = children.size();
            for (int i = 0; i < size; i++) {
                final Box b = children.get(i);
                if (b.isVisible()) {
                    // Children are painted with a zero offset, so the offset given to this call
                    // shifts only this box's own painting.
                    b.repaint(ctx, 0f, 0f);
                }
            }
        }
        ctx.restore();
    }

    public void paint(G2D ctx, float ox, float oy) {
        ComputedStyle st = getStyle();

        final float fx = x() + ox;
        final float fy = y() + oy;
        final float w = width();
        final float h = height();
        // Boxes smaller than one pixel in either dimension paint nothing.
        if (w < 1 || h < 1) {
            return;
        }

        final float bx = getBoxX() + ox;
        final float by = getBoxY() + oy;
        final float bw = getBoxWidth();
        final float bh = getBoxHeight();

        // Paint background
        Background bg = st.getBackground();
        if (bg != null) {
            bg.paint(ctx, bx, by, bw, bh);
        }

        Border border = st.getBorder();
        // Drawn after the background over the same border-box rectangle, so it lies on top.
        if (border != null) {
            border.paint(ctx, bx, by, bw, bh);
        }

        DebugLayout debug = st.debugLayout();
        // Debug overlay: each configured target is stroked in its own color inside a saved
        // graphics state that is restored afterwards.
        if (debug.isEnabled()) {
            Collection<DebugLayout.Target> targets = debug.getTargets();
            if (!targets.isEmpty()) {
                G2DState state = ctx.save();
                state.setStroke(debug.getColor(), 1);
                for (DebugLayout.Target t : targets) {
                    state.setStrokeColor(t.getColor());
                    switch (t.getType()) {
                        case BOX: {
                            MarkerPainter.cross(ctx, bx, by, bw, bh);
                            break;
                        }
                        case MARGIN: {
                            final Insets m = st.margin();
                            // Grows the border box back out by the margin to outline the full
                            // laid-out area.
                            ctx.strokeRect(bx - m.left(), by - m.top(), m.width() + bw, m.height() + bh);
                            break;
                        }
                        case PADDING: {
                            // Outlines the content area, using content coordinates without the
                            // paint offset.
                            ctx.strokeRect(getContentX(), getContentY(), getContentWidth(), getContentHeight());
                            break;
                        }
                        case INLINE: {
                            // Only a block box that owns a context has lines to show; empty lines
                            // of zero width or height are skipped.
                            Inline inline = getSelfInlineContext();
                            if (inline != null) {
                                List<Inline.Line> lines = inline.getLines();
                                final float cx = getContentX();
                                final float cy = getContentY();
                                for (int i = 0, lcnt = lines.size(); i < lcnt; i++) {
                                    final Inline.Line line = lines.get(i);
                                    final float lw = line.getWidth();
                                    final float lh = line.getHeight();
                                    if (lw > 0 && lh > 0) {
                                        ctx.strokeRect(cx, cy + line.y(), lw, lh);
                                    }
                                }
                            }
                            break;
                        }
                    }
                }
                ctx.restore();
            }
        }

    }

    public String toString() {
        return "Box{" +
                "node=" + toStringNode() +
                ", x=" + x() +
                ", y=" + y() +
                ", width=" + width() +
                ", boxWidth=" + getBoxWidth() +
                ", height=" + getBoxHeight() +
                (getMargin().isEmpty() ? "" : ", margin=" + getMargin()) +
                (getPadding().isEmpty() ? "" : ", padding=" + getPadding()) +
                '}';
    }

    protected String toStringNode() {
        // The root node is shown as ROOT; other nodes by their tag parameter.
        return getNode() instanceof RTFRootNode ? "ROOT" : getNode().getParam("tag");
    }

}
