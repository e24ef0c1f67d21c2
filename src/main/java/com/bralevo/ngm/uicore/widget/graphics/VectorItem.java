/*
 * Holds one vector shape together with its paint settings (fill and stroke colour, stroke width,
 * separate fill and stroke opacity), an optional id and a Transform2D. setup() fills these from a
 * configuration node, parsing the "path" string as SVG path data into a new Path and reading the
 * other values by key. Geometry queries go straight to the shape. Transform getters and mutators
 * go straight to the held Transform2D, so any change made through this item shows wherever that
 * object is referenced. The boolean operations replace the shape with an Area in place, while
 * equals, hashCode and clone work on the shape, colours, stroke width and transform.
 */
package com.bralevo.ngm.uicore.widget.graphics;

import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMObject;
import com.bralevo.ngm.uicore.common.IPoint2D;
import com.bralevo.ngm.uicore.common.Transform2D;
import com.bralevo.ngm.uicore.graphic.shapes.Area;
import com.bralevo.ngm.uicore.graphic.shapes.IRectangle;
import com.bralevo.ngm.uicore.graphic.shapes.IShape;
import com.bralevo.ngm.uicore.graphic.shapes.Path;
import com.bralevo.ngm.uicore.graphic.shapes.Shape;
import com.bralevo.ngm.uicore.graphic.svg.SVGPathParser;
import com.bralevo.ngm.uicore.project.JMM;

import pythagoras.f.IPoint;
import pythagoras.f.IVector;
import pythagoras.f.PathIterator;
import pythagoras.f.Point;
import pythagoras.f.Transform;
import pythagoras.f.Vector;

/**
 * One vector shape with fill, stroke, opacities and its own transform. The transform methods below
 * change that transform in place.
 */
public class VectorItem {

	/**
	 * Null until a constructor, setShape() or setup() assigns it; the geometry queries and boolean
	 * operations below all read it directly.
	 */
	private Shape shape;
	/**
	 * Defaults are white fill, black stroke of width 1 and an identity transform; setup() replaces
	 * colours and width with 0 when keys are absent.
	 */
	private int fillColor = 0xFFFFFFFF;
	private int strokeColor = 0xFF000000;
	private float strokeWidth = 1;
	private Transform2D transform = new Transform2D();
	private String id = null;
	/**
	 * Opacities are kept apart from the colour ints. setOpacity() sets both, and setup() resets
	 * each to 1 when its key is missing.
	 */
	private float strokeOpacity = 1.0f, fillOpacity = 1.0f;
	
	/**
	 * Leaves shape null, so setShape() or setup() must run before any geometry call.
	 */
	public VectorItem() {
	}

	/**
	 * Keeps the field defaults for paint, including a Transform2D created for this item alone.
	 */
	public VectorItem(Shape shape) {
		super();
		this.shape = shape;
	}
	
	




	/**
	 * Opacities and id keep their defaults (1, 1, null); clone() goes through this constructor,
	 * which is why its copies lose them.
	 */
	public VectorItem(Shape shape, int fillColor, int strokeColor, float strokeWidth, Transform2D transform) {
		super();
		this.shape = shape;
		this.fillColor = fillColor;
		this.strokeColor = strokeColor;
		this.strokeWidth = strokeWidth;
		// The shape and transform objects are stored as given, not copied.
		this.transform = transform;
	}






	/**
	 * Replaces shape, colours, width and opacities in one call but leaves id and transform
	 * untouched. Because the path is parsed into a fresh Path, an Area built by earlier boolean
	 * operations is discarded. Example: a config holding only "path" and "fill" gives stroke
	 * colour 0, stroke width 0 and both opacities 1.
	 */
	public void setup(JMObject<JMNode> cfg) {
		shape = SVGPathParser.parse(cfg.getString("path"), new Path());
		// A missing "stroke" or "fill" yields 0, which paint() treats as not drawn; a missing
		// stroke-width of 0 also disables the stroke.
		strokeColor = JMM.webColor(cfg.getValue("stroke"), 0);
		strokeWidth = cfg.getFloat("stroke-width", 0f);
		strokeOpacity = cfg.getFloat("stroke-opacity",1f);		
		fillColor = JMM.webColor(cfg.getValue("fill"), 0);
		fillOpacity = cfg.getFloat("fill-opacity",1f);
	}

	public Shape getShape() {
		return shape;
	}

	public void setShape(Shape shape) {
		this.shape = shape;
	}

	public int getFillColor() {
		return fillColor;
	}

	public void setFillColor(int fillColor) {
		this.fillColor = fillColor;
	}

	public int getStrokeColor() {
		return strokeColor;
	}

	public void setStrokeColor(int strokeColor) {
		this.strokeColor = strokeColor;
	}

	public float getStrokeWidth() {
		return strokeWidth;
	}

	public void setStrokeWidth(float strokeWidth) {
		this.strokeWidth = strokeWidth;
	}

	public Transform2D getTransform() {
		return transform;
	}

	public void setTransform(Transform2D transform) {
		this.transform = transform;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
	
	

	public float getStrokeOpacity() {
		return strokeOpacity;
	}

	public void setStrokeOpacity(float strokeOpacity) {
		this.strokeOpacity = strokeOpacity;
	}

	public float getFillOpacity() {
		return fillOpacity;
	}

	public void setFillOpacity(float fillOpacity) {
		this.fillOpacity = fillOpacity;
	}

	/**
	 * Sets fill and stroke opacity together.
	 */
	public void setOpacity(float opacity) {
		this.fillOpacity = opacity;
		this.strokeOpacity = opacity;
	}

	public boolean isEmpty() {
		return shape.isEmpty();
	}
 
	/**
	 * Hit tests use the shape's own coordinates; the item's transform is not applied, so a point
	 * in transformed space has to go through inverseTransform() first.
	 */
	public boolean contains(float x, float y) {
		return shape.contains(x, y);
	}

	public boolean contains(IPoint2D point) {
		return shape.contains(point);
	}

	public boolean contains(float x, float y, float width, float height) {
		return shape.contains(x, y, width, height);
	}

	public boolean contains(IRectangle r) {
		return shape.contains(r);
	}

	public boolean intersects(float x, float y, float width, float height) {
		return shape.intersects(x, y, width, height);
	}

	public boolean intersects(IRectangle r) {
		return shape.intersects(r);
	}

	/**
	 * Bounds are those of the untransformed shape.
	 */
	public IRectangle bounds() {
		return shape.bounds();
	}

	/**
	 * Only the transform passed as at is applied, not the item's own transform.
	 */
	public PathIterator pathIterator(Transform at) {
		return shape.pathIterator(at);
	}

	public PathIterator pathIterator(Transform at, float flatness) {
		return shape.pathIterator(at, flatness);
	}

	/**
	 * These getters read the held transform without changing it.
	 */
	public float uniformScale() {
		return transform.uniformScale();
	}

	public Vector scale() {
		return transform.scale();
	}

	public float scaleX() {
		return transform.scaleX();
	}

	public float scaleY() {
		return transform.scaleY();
	}

	public float rotation() {
		return transform.rotation();
	}

	public Vector translation() {
		return transform.translation();
	}

	public float tx() {
		return transform.tx();
	}

	public float ty() {
		return transform.ty();
	}

	/**
	 * Copies the transform's matrix values into the caller's array instead of returning a new one.
	 */
	public void getTransform(float[] matrix) {
		transform.get(matrix);
	}

	/**
	 * This and the following transform methods delegate to the shared Transform2D and return its
	 * result.
	 */
	public Transform setUniformScale(float scale) {
		return transform.setUniformScale(scale);
	}

	public Transform setScale(float scaleX, float scaleY) {
		return transform.setScale(scaleX, scaleY);
	}

	public Transform setScaleX(float scaleX) {
		return transform.setScaleX(scaleX);
	}

	public Transform setScaleY(float scaleY) {
		return transform.setScaleY(scaleY);
	}

	public Transform setRotation(float angle) {
		return transform.setRotation(angle);
	}

	public Transform setTranslation(float tx, float ty) {
		return transform.setTranslation(tx, ty);
	}

	public Transform setTx(float tx) {
		return transform.setTx(tx);
	}

	public Transform setTy(float ty) {
		return transform.setTy(ty);
	}

	/**
	 * Unlike setTransform(Transform2D), which swaps in another object, this overload rewrites the
	 * values of the current Transform2D, so other holders of it see the change.
	 */
	public Transform setTransform(float m00, float m01, float m10, float m11, float tx, float ty) {
		return transform.setTransform(m00, m01, m10, m11, tx, ty);
	}

	public Transform uniformScale(float scale) {
		return transform.uniformScale(scale);
	}

	public Transform scale(float scaleX, float scaleY) {
		return transform.scale(scaleX, scaleY);
	}

	public Transform scaleX(float scaleX) {
		return transform.scaleX(scaleX);
	}

	public Transform scaleY(float scaleY) {
		return transform.scaleY(scaleY);
	}

	public Transform rotate(float angle) {
		return transform.rotate(angle);
	}

	public Transform translate(float tx, float ty) {
		return transform.translate(tx, ty);
	}

	public Transform translateX(float tx) {
		return transform.translateX(tx);
	}

	public Transform translateY(float ty) {
		return transform.translateY(ty);
	}

	public Transform shear(float tx, float ty) {
		return transform.shear(tx, ty);
	}

	public Transform shearX(float tx) {
		return transform.shearX(tx);
	}

	public Transform shearY(float ty) {
		return transform.shearY(ty);
	}

	public Transform invertTransform() {
		return transform.invert();
	}

	public Transform concatenateTransform(Transform other) {
		return transform.concatenate(other);
	}

	public Transform preConcatenateTransform(Transform other) {
		return transform.preConcatenate(other);
	}

	public Transform lerpTransform(Transform other, float t) {
		return transform.lerp(other, t);
	}

	/**
	 * Maps a point from shape space through the held transform, writing into the caller's Point
	 * and returning what Transform2D returns.
	 */
	public Point transform(IPoint p, Point into) {
		return transform.transform(p, into);
	}

	public void transform(IPoint[] src, int srcOff, Point[] dst, int dstOff, int count) {
		transform.transform(src, srcOff, dst, dstOff, count);
	}

	public void transform(float[] src, int srcOff, float[] dst, int dstOff, int count) {
		transform.transform(src, srcOff, dst, dstOff, count);
	}

	/**
	 * Maps back from transformed space to shape space, which is the space contains() expects.
	 */
	public Point inverseTransform(IPoint p, Point into) {
		return transform.inverseTransform(p, into);
	}

	public Vector transformPoint(IVector v, Vector into) {
		return transform.transformPoint(v, into);
	}

	public Vector transform(IVector v, Vector into) {
		return transform.transform(v, into);
	}

	public Vector inverseTransform(IVector v, Vector into) {
		return transform.inverseTransform(v, into);
	}

	public int transformGenerality() {
		return transform.generality();
	}

	/**
	 * Each boolean operation first turns the shape into an Area, so afterwards getShape() returns
	 * an Area. Operands are applied in order, without any transform.
	 */
	public void or(IShape... others) {
		// Converts only once: if an earlier operation already made the shape an Area, that Area is
		// reused and keeps changing with each call.
		if(!(this.shape instanceof Area)){
			this.shape = new Area(shape);
		}
		// With an empty others array the shape is only converted to an Area. Otherwise each
		// operand is wrapped in a fresh Area before being added.
		for (IShape other: others) {
			((Area)this.shape).add(new Area(other));
		} 
	}

	public void not(IShape... others) {
		if(!(this.shape instanceof Area)){
			this.shape = new Area(shape);
		}
		// Subtracting operands in turn removes every region covered by any of them; not(a, b) has
		// the same result as not(b, a).
		for (IShape other: others) {
			((Area)this.shape).subtract(new Area(other));
		}
	}

	public void xor(IShape... others) {
		if(!(this.shape instanceof Area)){
			this.shape = new Area(shape);
		}
		for (IShape other: others) {
			((Area)this.shape).exclusiveOr(new Area(other));
		}
	}

	public void and(IShape... others) {
		if(!(this.shape instanceof Area)){
			this.shape = new Area(shape);
		}
		// Intersecting with each operand in turn keeps only the region inside the shape and inside
		// every operand.
		for (IShape other: others) {
			((Area)this.shape).intersect(new Area(other));
		}
	}

	/**
	 * Uses only the other items' shapes; their transforms, colours and opacities are ignored.
	 */
	public void not(VectorItem... others) {
		if(!(this.shape instanceof Area)){
			this.shape = new Area(shape);
		}
		// Each other item's shape is wrapped directly through getShape(), so each of those items
		// must already have a shape.
		for (VectorItem other: others) {
			((Area)this.shape).subtract(new Area(other.getShape()));
		}
	}

	public void xor(VectorItem... others) {
		if(!(this.shape instanceof Area)){
			this.shape = new Area(shape);
		}
		for (VectorItem other: others) {
			((Area)this.shape).exclusiveOr(new Area(other.getShape()));
		}
	}

	public void and(VectorItem... others) {
		if(!(this.shape instanceof Area)){
			this.shape = new Area(shape);
		}
		for (VectorItem other: others) {
			((Area)this.shape).intersect(new Area(other.getShape()));
		}
	}
	
	
	
	/**
	 * Equality covers shape, colours, stroke width and transform; id and opacities are not
	 * compared.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		VectorItem item = (VectorItem) o;

		if (fillColor != item.fillColor) return false;
		if (strokeColor != item.strokeColor) return false;
		// Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, so items with
		// widths 0.0f and -0.0f are unequal.
		if (Float.compare(item.strokeWidth, strokeWidth) != 0) return false;
		if (shape != null ? !shape.equals(item.shape) : item.shape != null) return false;
		// Transforms are compared with equalsStrict, while hashCode uses the transform's hashCode.
		if (transform != null ? !transform.equalsStrict(item.transform) : item.transform != null) return false;

		return true;
	}

	@Override
	public int hashCode() {
		// Folds the fields in the same order with multiplier 31. Example: a null shape, colours 0,
		// width 0 and a null transform keep result at 0 through every step.
		int result = shape != null ? shape.hashCode() : 0;
		result = 31 * result + fillColor;
		result = 31 * result + strokeColor;
		// Both signed zeros hash to 0, since -0.0f != +0.0f is false.
		result = 31 * result + (strokeWidth != +0.0f ? Float.floatToIntBits(strokeWidth) : 0);
		result = 31 * result + (transform != null ? transform.hashCode() : 0);
		return result;
	}

	/**
	 * The copy shares this item's shape and transform objects, so in-place transform changes
	 * affect both; id and opacities are not carried over.
	 */
	public Object clone() {
		// Does not call super.clone(); it builds a new item through the five-argument constructor,
		// so the copy is always a plain VectorItem.
		return new VectorItem(shape,fillColor,strokeColor,strokeWidth,transform);
	}
}
