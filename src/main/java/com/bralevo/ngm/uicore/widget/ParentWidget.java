package com.bralevo.ngm.uicore.widget;

import com.bralevo.ngm.uicore.stage.Scene;
import com.bralevo.ngm.uicore.widget.layouts.Layout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A widget with children, laid out by its {@link Layout}. A layout request marks the parent dirty
 * and queues it on its scene, which lays it out before the next paint.
 */
public abstract class ParentWidget extends Widget {

    private final List<Widget> children = Collections.synchronizedList(new ArrayList<Widget>());
    private Layout layout;
    private boolean needsLayout = true;
    private boolean inLayout;
    private Float aspectRatio;

    /* Children */

    public List<Widget> getChildren() {
        return children;
    }

    public List<Widget> getManagedChildren() {
        List<Widget> managed = new ArrayList<>(children.size());
        synchronized (children) {
            for (Widget w : children) {
                if (w.isManaged()) {
                    managed.add(w);
                }
            }
        }
        return managed;
    }

    public void addChildren(Widget... widgets) {
        for (Widget w : widgets) {
            addChild(children.size(), w);
        }
    }

    public void addChildren(int index, Widget... widgets) {
        for (Widget w : widgets) {
            addChild(index++, w);
        }
    }

    private void addChild(int index, Widget w) {
        ParentWidget old = w.getParent();
        if (old != null) {
            if (old == this && children.indexOf(w) < index) {
                index--;
            }
            old.removeChildren(w);
        }
        children.add(index, w);
        w.setParent(this);
        requestLayout();
    }

    public void removeChildren(Widget... widgets) {
        for (Widget w : widgets) {
            if (children.remove(w)) {
                w.setParent(null);
            }
        }
        requestLayout();
    }

    public boolean hasParent() {
        return getParent() != null;
    }

    @Override
    public void destroy() {
        synchronized (children) {
            for (Widget w : children) {
                w.destroy();
            }
        }
        super.destroy();
    }

    /* Lookup */

    /**
     * The first widget of this subtree matching the selector: "@group" matches the group id,
     * anything else the id; a dotted path ("panel.label") walks down through the named parents.
     */
    @SuppressWarnings("unchecked")
    public <W> W lookup(String selector) {
        Widget w = find(selector);
        if (w == null && selector.indexOf('.') > 0) {
            int dot = selector.indexOf('.');
            Widget head = find(selector.substring(0, dot));
            if (head instanceof ParentWidget) {
                return ((ParentWidget) head).lookup(selector.substring(dot + 1));
            }
        }
        return (W) w;
    }

    /**
     * Walks this subtree depth-first in tree order (this widget first when self is set), each
     * widget before its children; the first STOP result ends the walk and is returned.
     */
    public com.bralevo.utils.Visitor.Result lookup(com.bralevo.utils.Visitor<Widget> visitor, boolean self) {
        com.bralevo.utils.Visitor.Result result;
        if (self && (result = visitor.visit(this)).isStop()) {
            return result;
        }
        Widget[] list;
        synchronized (children) {
            list = children.toArray(new Widget[0]);
        }
        for (Widget w : list) {
            if (w instanceof ParentWidget) {
                result = ((ParentWidget) w).lookup(visitor, true);
            } else {
                result = visitor.visit(w);
            }
            if (result.isStop()) {
                return result;
            }
        }
        return com.bralevo.utils.Visitor.Result.CONTINUE;
    }

    /** Every widget of this subtree matching the selector, in tree order. */
    @SuppressWarnings("unchecked")
    public <W> List<W> lookupAll(String selector) {
        List<W> result = new ArrayList<>();
        collect(selector, (List<Widget>) result);
        return result;
    }

    private static boolean matches(Widget w, String selector) {
        if (selector.startsWith("@")) {
            return selector.substring(1).equals(w.getGroupId());
        }
        return selector.equals(w.getId());
    }

    private Widget find(String selector) {
        synchronized (children) {
            for (Widget w : children) {
                if (matches(w, selector)) {
                    return w;
                }
            }
            for (Widget w : children) {
                if (w instanceof ParentWidget) {
                    Widget found = ((ParentWidget) w).find(selector);
                    if (found != null) {
                        return found;
                    }
                }
            }
        }
        return null;
    }

    private void collect(String selector, List<Widget> into) {
        synchronized (children) {
            for (Widget w : children) {
                if (matches(w, selector)) {
                    into.add(w);
                }
                if (w instanceof ParentWidget) {
                    ((ParentWidget) w).collect(selector, into);
                }
            }
        }
    }

    /* Layout */

    protected Layout getLayout() {
        return layout;
    }

    public void setLayout(Layout layout) {
        this.layout = layout;
        requestLayout();
    }

    public boolean isNeedsLayout() {
        return needsLayout;
    }

    /** Marks this parent for layout and queues it on its scene (or asks its own parent). */
    public void requestLayout() {
        needsLayout = true;
        invalidateCache();
        ParentWidget parent = getParent();
        if (parent != null) {
            parent.requestLayout();
        } else {
            Scene scene = getOwnerScene();
            if (scene != null) {
                scene.addToDirtyLayoutList(this);
            }
        }
    }

    /** Lays out the children (by the layout, if any) and then each child parent in turn. */
    public void layout() {
        if (inLayout) {
            return;
        }
        inLayout = true;
        try {
            needsLayout = false;
            layoutChildren();
            synchronized (children) {
                for (Widget w : new ArrayList<>(children)) {
                    if (w instanceof ParentWidget) {
                        ((ParentWidget) w).layout();
                    }
                }
            }
        } finally {
            inLayout = false;
        }
    }

    protected void layoutChildren() {
        if (layout != null) {
            layout.setSnapToPixel(isSnapToPixel());
            layout.layoutChildren(this);
        }
    }

    /** The width to height ratio the layouts keep, or null; -1 takes it from the content. */
    public Float getAspectRatio() {
        return aspectRatio != null && aspectRatio == -1f ? computeAspectRatio() : aspectRatio;
    }

    /** The ratio of the content (an image, a base size), or null when it has none. */
    public Float computeAspectRatio() {
        return null;
    }

    public void setAspectRatio(Float aspectRatio) {
        this.aspectRatio = aspectRatio;
        requestLayout();
    }

    public void setAspectRatio(float aspectRatio) {
        setAspectRatio(Float.valueOf(aspectRatio));
    }

    /** The scene this parent is the root of; only a scene's root panel has one. */
    protected Scene getOwnerScene() {
        return null;
    }
}
