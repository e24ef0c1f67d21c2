package com.bralevo.game.transforms;

import com.bralevo.game.canvas.G2D;
import com.bralevo.game.widget.Widget;
import com.bralevo.utils.log.Log;
import com.bralevo.utils.log.Logger;

import java.util.LinkedList;
import java.util.List;

import pythagoras.f.AffineTransform;
import pythagoras.f.FloatMath;
import pythagoras.f.IRectangle;
import pythagoras.f.Path;
import pythagoras.f.Rectangle;
import pythagoras.f.Transform;
import pythagoras.f.Transforms;

/**
 * State which contains information about transforms and clipping of a widget.
 * Contains getters/setters for transform properties of the bound widget.
 */
public final class ElementState {
	
	/** Logging access information */
	private static final Log logger = Logger.getLogger( ElementState.class );
	
	/** Dirty flag which represents that we need to repaint this element to update graphics context */
	private boolean dirtyPaint = true;

	/** Rectangles with attached transformations */
	private final TransformedRectangle rectangle = new TransformedRectangle(this);
	
	/** Relative transform of current instance. */
	private AffineTransform localTransform = new AffineTransform();
	
	/** 
	 * Dirty flag to trigger recalculate 1 level parameters:<br/> 
	 * {@link #angle}, {@link #scaleX}, {@link #scaleY}
	 * {@link #shearX}, {@link #shearY}, {@link #originX}, {@link #originY} 
	 */
	private boolean dirty = false;
	
	/** Scale coefficient of image by X axis */
	private float scaleX = 1;
	
	/** Scale coefficient of image by Y axis */
	private float scaleY = 1;
	
	/** rotation angle in radians */
	private float angle = 0;
	
	/** Shear coefficient by X axis */
	private float shearX = 0;
	
	/** Shear coefficient by Y axis */
	private float shearY = 0;
	
	/** Marks that the position changed and the absolute transform must be recalculated */
	private boolean dirtyTop = true;
	
	/** X coordinate which shifts image by X axis */
	private float positionX = 0;
	
	/** Y coordinate which shifts image by Y axis */
	private float positionY = 0;
	
	/** Origin point of image by X axis */
	private float originX = 0;
	
	/** Origin point of image by Y axis */
	private float originY = 0;
	
	/** Parent state of the element - not Null only for children element */
	private ElementState parent = null;
	
	/** Children states of this state. Each element has own sub-tree of children elements */
	private List<ElementState> children =  new LinkedList<ElementState>();
	
	/** Marker of state change of an ancestor; the absolute transform must be recalculated */
	private boolean dirtyAncestor = false;

	/** Clipping flag which says whether this current node is clipped or not. */
	private boolean clipped = false;

	/*
	 * Indicates that an ancestor of this node is clipped
	 */
	protected boolean inClippedBranch = false;
	
	/** Precalculated value of rectangle which shall be used for rendering current state */
	private IRectangle clippedRect = null;

	/**
	 * Clip rectangle in this node's local coordinates. setClippedRect stores a clone of it, and
	 * clippingRect derives and caches it when it is null.
	 */
	private Rectangle localClippedRect = null;
	
	/** Owner of THIS element state */
	private final Widget bindWidget;

	/** Reused count of children while iterating over them. */
	private int size = 0;
	
	/**
	 * The owner must not be null, since id(), markDirty and the size setters dereference it.
	 */
	public ElementState(Widget owner){
		this.bindWidget = owner;
	}
	
	public String id() {
		return bindWidget.getId();
	}

	public boolean shouldPaint() {
		return dirtyPaint;
	}
	
	public void resetPaintFlag() {
		dirtyPaint = false;
	}

	public float width() {
		return rectangle.width();
	}

	/**
	 * Negative values throw. An equal value does nothing, so the snapshot is kept. Clip caches of
	 * this node and all its descendants depend on the size and are reset.
	 */
	public void width(float width) {
		if (width < 0) {
			logger.error("Width of Rectangle couldn't be negative! : " + width);
			throw new IllegalArgumentException("Width of Rectangle couldn't be negative! : " + width);
		} else if (rectangle.width() != width) {
			bindWidget.discardSnapshot();
			
			rectangle.width(width);
			if (clipped) {
				clippedRect = null;
				clippedAncestorChangeMatrix();
			}
		}
	}

	public float height() {
		return rectangle.height();
	}

	public void height(float height) {
		if (height < 0) {
			logger.error("Height of Rectangle couldn't be negative! : " + height);
			throw new IllegalArgumentException("Height of Rectangle couldn't be negative! : " + height);
		} else if (rectangle.height() != height) {
			bindWidget.discardSnapshot();
			
			rectangle.height(height);
			if (clipped) {
				clippedRect = null;
				clippedAncestorChangeMatrix();
			}
		}
	}

	public float positionX() {
		return positionX;
	}
	
	public void positionX(float posX) {
		// tx is shifted by the delta instead of the matrix being rebuilt. For example, with tx 6
		// and positionX 4, setting 7 gives 6 - 4 + 7 = 9. This only raises dirtyTop, not dirty.
		if (this.positionX != posX) {
			localTransform.tx -= positionX;
			positionX = posX;
			localTransform.tx += positionX;
			topMatrixDirty();
		}
	}

	public float positionY() {
		return positionY;
	}

	public void positionY(float posY) {
		if (this.positionY != posY) {
			localTransform.ty -= positionY;
			positionY = posY;
			localTransform.ty += positionY;
			topMatrixDirty();
		}
	}

	public float originX() {
		return originX;
	}

	/**
	 * Origin, scale, angle and shear changes set dirty, so localTransform() rebuilds the whole
	 * matrix on its next call.
	 */
	public void originX(float pointX) {
		if (this.originX != pointX) {
			originX = pointX;
			dirtyLocal();
		}
	}

	public float originY() {
		return originY;
	}

	public void originY(float pointY) {
		if (this.originY != pointY) {
			originY = pointY;
			dirtyLocal();
		}
	}

	public float scaleX() {
		return scaleX;
	}

	public void scaleX(float scale) {
		if (this.scaleX != scale) {
			scaleX = scale;
			dirtyLocal();
		}
	}

	public float scaleY() {
		return scaleY;
	}

	public void scaleY(float scale) {
		if (this.scaleY != scale) {
			scaleY = scale;
			dirtyLocal();
		}
	}

	public float angle() {
		return angle;
	}

	public void angle(float radian) {
		if (angle != radian) {
			angle = radian;
			dirtyLocal();
		}
	}

	public float shearX() {
		return shearX;
	}

	public void shearX(float shear) {
		if (shearX != shear) {
			shearX = shear;
			dirtyLocal();
		}
	}

	public float shearY() {
		return shearY;
	}
	
	public void shearY(float shear) {
		if (shearY != shear) {
			shearY = shear;
			dirtyLocal();
		}
	}
	
	/**
	 * Local transform multiplication of the all transform parameters of current GUI.<br/>
	 * <i>Transform = translate(positionX, positionY) * rotate(angle) * scaling <br/>
	 * * translate(-originX, -originY) * shearing</i>
	 * @return actual transform for the state
	 */
	public Transform localTransform() {
		// Rebuilt lazily, only when dirty. The translate step post-multiplies, so the origin lands
		// on the position. For example, with scale 2, position (10,0) and origin (5,0), tx becomes
		// 10 - 2*5 = 0 and point (5,0) maps to 10.
		if (dirty) {
			// A zero angle takes a branch that skips the trig calls.
			if (angle != 0) {

                final float sina = FloatMath.sin(angle);
                final float cosa = FloatMath.cos(angle);
                final float m00 = cosa * scaleX;
                final float m01 = sina * scaleY;
                final float m10 = -sina * scaleX;
                final float m11 = cosa * scaleY;

                localTransform.setTransform(m00, m01, m10, m11, positionX, positionY);
            } else {
                localTransform.setTransform(scaleX, 0, 0, scaleY, positionX, positionY);
            }

            if (originX != 0 || originY != 0){
                localTransform.translate(-originX, -originY);
            }

            if (shearX != 0 || shearY != 0) {
                localTransform.shear(shearX, shearY);
            }

            dirty = false;
		}
		return localTransform;
	}
		
	/* *** Parents-Children operations *** */

	/**
	 * Returns rectangle of THIS node content contains all bounded children rectangle shapes.<br/>
	 * Accumulates bounds of all children (recursively)<br/>
	 * Extends bounds of parent by bounds of children.
	 * @return rectangle shape.
	 */
	public IRectangle contentRect() {
		// Without children, the live local rectangle is returned, so callers must not modify it.
		// With children, a clone is grown instead.
		IRectangle rect;
		if (children.isEmpty()) {
			rect =  localRectangle();
		} else {
			final Rectangle extendedBounds = localRectangle().clone();
			rect = extendedBounds; 
			
			size = children.size();
			for (int i = 0 ; i < size; i++) {
				ElementState child = children.get(i);
				// Each child's content is mapped by its local transform into this node's space.
				// Its axis-aligned bounds are then added, so rotated children enlarge the result.
				Path path = new Path(child.contentRect());
				path.transform(child.localTransform());
				Rectangle temp = path.bounds();
	            extendedBounds.add(temp);
			}
		}
		return rect;
	}

	public IRectangle absoluteContentRect() {
		final Path path = new Path(contentRect());
		// topTransform() can trigger updateValues, so this may recompute the absolute transform.
		path.transform(topTransform());
		return path.bounds();
	}
		
	/**
	 * Propagate parent clip state change its children
	 * @param clip - state to apply. 
	 */	
	private void clippedAncestorChangeState(boolean clip) {
		// Descent stops at clipped children, because their own clip keeps their subtree in a
		// clipped branch whatever the ancestor does.
		size = children.size();
		for (int i = 0; i < size; i++) {
			ElementState child = children.get(i);
			child.markDirty();
			child.inClippedBranch = clip;
			if (!child.clipped) {
				child.clippedAncestorChangeState(clip);
			}
		}
	}
	
	/**
	 * Propagate that clipped property is changed for this element to its children
	 */
	private void clippedAncestorChangeMatrix() {
        // Every descendant is visited, clipped or not, since any cached clip rect may be
        // intersected with this one.
        size = children.size();
        for (int i = 0; i < size; i++) {
			ElementState child = children.get(i);
			child.markDirty();
			child.clippedRect = null;
			child.clippedAncestorChangeMatrix();
		}
	}
		
	/**
	 * Turns clipping of this node on or off and propagates the change to its children.
	 * @param clip shall current state be clipper
	 */
	public void clip(boolean clip) {
		if (clipped != clip) {
			markDirty();
			clipped = clip;
			clippedRect = null;
			// Inside a clipped branch, the descendants are already flagged, so only their cached
			// rectangles need resetting.
			if (!inClippedBranch) {
				clippedAncestorChangeState(clipped);
			}
			clippedAncestorChangeMatrix();
		}
	}
	
	public boolean clip() {
		return clipped;
	}

	/**
	 * Bind child to the node using current as its parent.<br/>
	 * Child discards absoluteRect state by setting dirty flag.<br/>
	 * @param child to insert (binds) with current parent
	 */
	public void addChild(ElementState child) {
		// A null child is logged and ignored.
		if (child == null) {
			logger.warn("Can't add child of reference NULL!");
		}else{
			markDirty();
			// The child is detached from its previous parent first, so it is never in two children
			// lists. Re-adding it to the same parent moves it to the end.
			if (child.parent != null) {
				child.parent.removeChild(child);
			}
			
			children.add(child);
			child.markDirty();
			child.parent = this;
			child.clippedRect = null;
			
			child.inClippedBranch = isClip();

			// This forces the next updateValues to multiply by the new parent's top transform.
			child.dirtyAncestor = true;
			child.ancestorDirty();
			child.clippedAncestorChangeState(child.isClip());
			child.clippedAncestorChangeMatrix();
		}
	}

	/**
	 * Unbind child from the node (first occurrence).<br/>
	 * Child discards absoluteRect state by setting dirty flag.<br/>
	 * @param child to remove if exists
	 * @return false if no child
	 */
	public boolean removeChild(ElementState child) {
		// contains and remove match with equals(), which compares the widget, the origin and the
		// local matrix's linear part, not identity.
		if (children.contains(child)) {
			markDirty();
			
			children.remove(child);
			child.markDirty();
			child.parent = null;
			child.clippedRect = null;
			
			child.inClippedBranch = false;
			
			child.dirtyAncestor = true;
			child.ancestorDirty();
			child.clippedAncestorChangeState(child.isClip());
			child.clippedAncestorChangeMatrix();
			
			return true;
		}
		return false;
	}	
	
	/**
	 * Detaches all children from this node.
	 */
	public void removeChildren() {
		markDirty();
		
		size = children.size();
		for (int i = 0; i < size; i++) {
			ElementState child = children.get(i);
			child.markDirty();
			child.parent = null;
			child.clippedRect = null;
			child.ancestorDirty();
			
			child.inClippedBranch = false;
			
			child.dirtyAncestor = true;
			child.clippedAncestorChangeState(child.isClip());
			child.clippedAncestorChangeMatrix();
		}
		// The list is cleared only after the loop, so the indexed access stays valid while
		// iterating.
		children.clear();
	}
	
	/** Recomputes the absolute transform if the state is dirty; returns true if it was recomputed */
	boolean updateValues(){
		// absolute = parent top transform (or G2D global transform) × local transform. The
		// parent's topTransform() updates its ancestors first. The casts require AffineTransform
		// instances. dirty itself is cleared inside localTransform().
		if (isDirty()) {
			if (parent != null) {
                Transforms.multiply((AffineTransform)parent.topTransform(),(AffineTransform)localTransform(), rectangle.internalTransform());
            } else {
                Transforms.multiply((AffineTransform)G2D.globalTransform(),(AffineTransform)localTransform(), rectangle.internalTransform());
            }
			
			rectangle.resetRect();
			if (clipped) {
				clippedRect = null;
				clippedAncestorChangeMatrix();
			}
			
			dirtyAncestor = false;
			dirtyTop = false;
			
			// True tells TransformedRectangle to rebuild its cached absolute rectangle.
			return true;
		}
		return false;
	}
	
	public Transform topTransform() {
		return rectangle.transform();
	}
	
	/**
	 * @return true if this node is clipped or lies in a clipped branch
	 */
	public boolean isClip() {
		return (inClippedBranch || clipped );
	}
		
	/** 
	 * Marks that the local transform parameters of this node changed
	 * and invalidates the cached rectangles of this node and its children.
	 */
	private void dirtyLocal() {
		// markDirty comes first on every change path, so the frame and paint flags are raised even
		// when nothing is recomputed yet.
		markDirty();
		dirty = true;
		rectangle.resetRect();
		
		if (clipped) {
			clippedRect = null;
			clippedAncestorChangeMatrix();
		}
		
		ancestorDirty();
	}

	/**
	 * Marks all descendants as having a changed ancestor.
	 */	
	protected final void ancestorDirty() {
		// Recursive over all descendants. Clipped descendants also drop their clip caches and
		// propagate that downward.
		size = children.size();
		for (int i = 0; i < size; i++) {
			ElementState child = children.get(i);
			child.markDirty();
			child.dirtyAncestor = true;
			child.rectangle.resetRect();
			
			if (child.clipped) {
				child.clippedRect = null;
				child.clippedAncestorChangeMatrix();
			}
			child.ancestorDirty();
		}
	}
	
	/** 
	 * Marks that node's cached values are dirty/invalid<br/>
	 * because its position was modified.
	 */
	private void topMatrixDirty() {
		markDirty();
		// Differs from dirtyLocal only here, because positionX/positionY have already patched
		// tx/ty in the local matrix.
		dirtyTop = true;
		rectangle.resetRect();

        if (clipped) {
            clippedRect = null;
            clippedAncestorChangeMatrix();
        }

        ancestorDirty();
	}

	private void markDirty() {
		// This raises a global frame flag shared by all elements, as well as this element's paint
		// flag.
		G2D.DIRTY_FRAME = true;
		dirtyPaint = true;
        bindWidget.inheritanceGraphicsChange();
	}

	public boolean isDirty() {
		return (dirty || dirtyAncestor || dirtyTop);
	}

    public IRectangle rectangle(){
        return rectangle.absoluteRect();
    }

    public IRectangle localRectangle(){
        return rectangle.localRect();
    }
    /**
	 * Marker of state of the node that is hidden 
	 * as a result of be appeared in point of cover by clip 
	 * @return visibility mark
	 */
	public boolean visible() {
		// False only when the node is clipped or lies in a clipped branch, and its clipped rect is
		// empty.
		return (!isClip() || !G2D.EMPTY_RECTANGLE.equals(this.absoluteClippedRect()) );
	}

    public IRectangle absoluteClippedRect(){
        // Returns null when no clip applies. The result is cached in clippedRect until a reset.
        if(isClip()){
            updateValues();
            if(clippedRect == null){
                Rectangle clippedAbsoluteRect = null;
                if(clipped) {
                    // The local bounds are cut by the local clip rect, then mapped to absolute
                    // axis-aligned bounds.
                    clippedAbsoluteRect = localRectangle().clone();
                    if(localClippedRect != null){
                        if(clippedAbsoluteRect.intersects(localClippedRect)){
                            clippedAbsoluteRect = clippedAbsoluteRect.intersection(localClippedRect);
                        } else {
                            clippedRect = G2D.EMPTY_RECTANGLE;
                            return clippedRect;
                        }
                    }
                    final Path path = new Path(clippedAbsoluteRect);
                    path.transform(topTransform());
                    clippedAbsoluteRect = path.bounds();
                }

                // parent is non-null here, because inClippedBranch is only true while the node is
                // attached.
                if (clippedAbsoluteRect == null && inClippedBranch){
                    clippedRect = parent.absoluteClippedRect();
                    return clippedRect;
                } else if(inClippedBranch) {
                    final IRectangle parentClippedAbsoluteRect = parent.absoluteClippedRect();
                    if( parentClippedAbsoluteRect.intersects(clippedAbsoluteRect)){
                        clippedAbsoluteRect = parentClippedAbsoluteRect.intersection(clippedAbsoluteRect);
                    } else {
                        clippedRect = G2D.EMPTY_RECTANGLE;
                        return clippedRect;
                    }
                }

                // A side of 1 or less collapses to EMPTY_RECTANGLE. For example, 0.5 x 20 becomes
                // empty, and so does exactly 1 x 20.
                if (clippedAbsoluteRect == null || (clippedAbsoluteRect.width() > 1 && clippedAbsoluteRect.height() > 1) ){
                    clippedRect = clippedAbsoluteRect;
                } else {
                    logger.debug("one of the sides of clipped rectangle less one pixel!");
                    clippedRect = G2D.EMPTY_RECTANGLE;
                    return clippedRect;
                }
            }

            if(clippedRect == null){
                logger.error("Wrong implementation - impossible case!");
                throw new IllegalStateException("Wrong implementation - impossible case!");
            } else {
                return clippedRect;
            }
        }
        return null;
    }

    public void setClippedRect(IRectangle shape){
        // Skips the update when the rectangle is the same reference or equal. Null turns clipping
        // off. A clone is stored, so later changes to the caller's rectangle have no effect.
        if(localClippedRect != shape && (localClippedRect == null || !localClippedRect.equals(shape)) ){
            if(shape == null){
                clipped = false;
                localClippedRect = null;
            } else {
                clipped = true;
                localClippedRect = shape.clone();
            }
            markDirty();
            clippedRect = null;
            if (!inClippedBranch) {
                clippedAncestorChangeState(clipped);
            }
            clippedAncestorChangeMatrix();
        }
    }

    public IRectangle clippingRect() {
        // For a node without its own local clip rect, this maps the absolute clipped rect back
        // through the inverse top transform. The result is cached; only setClippedRect replaces
        // it.
        if(isClip() && localClippedRect == null){
            Rectangle rect = new Rectangle(absoluteClippedRect());
            AffineTransform transform =(AffineTransform) topTransform();
            Path path = new Path(rect);
            path.transform(transform.invert());
            localClippedRect = path.bounds();
            logger.debug("recomputed value of local rect is="+ localClippedRect);
        }
        return localClippedRect;
    }

    @Override
	public int hashCode() {
		// Uses a subset of the equals fields, so equal states hash alike. originX is mutable, so
		// changing it alters the hash while the state is held in a hash collection.
		final int prime = 31;
		int result = 1;
		result = prime * result + ((bindWidget == null) ? 0 : bindWidget.hashCode());
		result = prime * result + Float.floatToIntBits(originX);
		return result;
	}

	@Override
	public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof ElementState)) {
            return false;
        }
        ElementState other = (ElementState) obj;
        if (originX != other.originX || originY != other.originY) {
            return false;
        }
        if (bindWidget == null) {
            if (other.bindWidget != null) {
                return false;
            }
        } else if (!bindWidget.equals(other.bindWidget)) {
            return false;
        }

        if (localTransform == null) {
            if (other.localTransform != null) {
                return false;
            }
        } else if (localTransform.m00 != other.localTransform.m00 || localTransform.m01 != other.localTransform.m01 ||
                    localTransform.m10 != other.localTransform.m10 || localTransform.m11 != other.localTransform.m11) {
            return false;
        }
        return true;
	}

	@Override
	public String toString() {
		// visible() can run updateValues and fill the clip caches, so printing has side effects.
		return "ElementState [" +
						"id=" + id() + 
						", isVisible=" + visible() +
						", isClip=" + isClip() +
						", angle=" + angle + 
						", originX=" + originX + 
						", originY=" + originY + 
						", positionX=" + positionX + 
						", positionY=" + positionY + 
						", scaleX=" + scaleX + 
						", scaleY=" + scaleY + 
						", shearX=" + shearX +
						", shearY=" + shearY +
						", size=[" + width() + "x" + height() + "]" + 
				" ]";
	}

}
