/*
 * Container widget holding child UI objects and a clipping flag. lookup walks the children
 * depth-first by ID. equals and hashCode compare the child list and the flag on top of the base
 * properties.
 */
package com.bralevo.ngm.core.jmm.model.scene;

import com.bralevo.utils.log.Log;
import com.bralevo.utils.log.Logger;

import java.util.List;

/**
 * Panel, that can hold the list of UI objects
 */

public class Panel extends UIObject {

    private static final Log logger = Logger.getLogger(Panel.class);

    private final List<UIObject> children;
    private final boolean clipped;

    /**
     * The two-argument form builds an unclipped panel.
     */
    public Panel(List<UIObject> children, UIObject obj) {
        this(children, obj, false);
    }

    public Panel(List<UIObject> children, UIObject obj, boolean clipped) {
        super(obj);
        // The given list is kept as it is, so the panel sees any later changes made to it.
        this.children = children;
        this.clipped = clipped;
        skip("content", "clipped");
    }

    /**
     * Get the list of child objects
     * 
     * @return All UI objects in this panel
     */
    public List<UIObject> getContent() {
        return children;
    }

    public boolean isClipped() {
        return clipped;
    }

    public UIObject lookup(String idElement) {
        // Returns null with a warning for a null, empty or blank ID such as "  ". The trim is used
        // only for this test, so matching uses the untrimmed ID.
        if (idElement == null || idElement.trim().isEmpty()) {
            logger.warn("Can't find element with NULL id");
            return null;
        }
        // Searches depth-first in list order. For children [P holding X, X], the X inside P is
        // returned, because P's subtree is searched before the next sibling.
        for (UIObject inner : children) {
            if (inner.getId() != null && inner.getId().equals(idElement)) {
                return inner;
            } else {
                // Only Panel children are descended into; other widgets are matched by their own
                // ID alone.
                if (inner instanceof Panel) {
                    inner = ((Panel) inner).lookup(idElement);
                    if (inner != null) {
                        return inner;
                    }
                } else {
                    continue;
                }
            }
        }
        return null;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = super.hashCode();
        result = prime * result
                + ((children == null) ? 0 : children.hashCode());
        // 1231 and 1237 are the values Boolean.hashCode uses for true and false.
        result = prime * result + (clipped ? 1231 : 1237);
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!super.equals(obj))
            return false;
        if (!(obj instanceof Panel))
            return false;
        Panel other = (Panel) obj;
        if (children == null) {
            if (other.children != null)
                return false;
        } else if (!children.equals(other.children))
            return false;
        if (clipped != other.clipped)
            return false;
        return true;
    }

    @Override
    public String toString() {
        return "Panel [getId()=" + getId() + ", getType()=" + getType()
                + ", isVisible()=" + isVisible() + ", getBackground()="
                + getBackground() + ", getDepth()=" + getDepth()
                + ", getGroup()=" + getGroup() + ", getOrigin()=" + getOrigin()
                + ", getPositionsPair()=" + getPositionsPair()
                + ", getSizesPair()=" + getSizesPair() + ", getOpacity()="
                + getOpacity() + ", getRotation()=" + getRotation()
                + ", isDebug()=" + isDebug() + ", children=" + children
                + ", clipped=" + clipped + "]";
    }

}
