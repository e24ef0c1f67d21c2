/*
 * Holds a 2D affine transform as six floats and implements playn's InternalTransform over it, with
 * points mapping as x' = m00*x + m10*y + tx and y' = m01*x + m11*y + ty. Instances are built from
 * scales and angles, loaded from a JM configuration node by setup, and written back by getConfig
 * as a six-number array. Relative operations (translate, rotate, scale, shear, optionally around a
 * local pivot) concatenate a matrix on the right through multiply, while absolute setters rewrite
 * entries directly. Both paths end in setTransform or setTranslation, which the nested Observable
 * overrides to report what changed. Inverse mappings rebuild the inverse from the determinant and
 * throw when it is exactly zero.
 */
package com.bralevo.ngm.uicore.common;

import com.bralevo.jmnode.JMHelper;
import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMObject;
import com.bralevo.jmnode.nodes.JMValue;
import com.bralevo.jmnode.nodes.basic.JMNumberArray;
import com.bralevo.ngm.uicore.project.JMM;
import com.bralevo.utils.MathUtils;
import com.bralevo.utils.binding.listeners.InvalidationListener;
import com.bralevo.utils.binding.properties.PropertyHelper;
import com.bralevo.utils.log.Logger;

import playn.core.InternalTransform;

import pythagoras.f.IPoint;
import pythagoras.f.IVector;
import pythagoras.f.MathUtil;
import pythagoras.f.Point;
import pythagoras.f.Transform;
import pythagoras.f.Vector;
import pythagoras.util.NoninvertibleTransformException;

public class Transform2D implements InternalTransform {

	/**
	 * Compared with the other transform's generality in lerp, concatenate and preConcatenate; when
	 * the other reports a higher value, the operation is handed to it.
	 */
	public static final int GENERALITY = 4;
	/**
	 * Substituted by normalizeScale for a zero factor, so a column is shrunk rather than
	 * collapsed, and later ratio-based setScale calls still have a nonzero length to divide by.
	 */
	protected static final float ZERO_SCALE = 0.0001f;
	
	/**
	 * Shared mutable instance; setup copies its entries through set rather than keeping the
	 * reference.
	 */
	public static final Transform2D IDENTITY = new Transform2D();

	/**
	 * Scratch output for skewX and skewY, overwritten on each call instead of allocating.
	 */
	protected Point2D tmpPoint = new Point2D();

	/**
	 * (m00, m01) is where the local x axis lands and (m10, m11) is where the local y axis lands;
	 * get and setTransform(float[]) use the order m00, m01, m10, m11, tx, ty.
	 */
	protected float m00, m01, m10, m11, tx, ty;

    /**
     * Filled only by setup from a config pivot array; null until then.
     */
    protected UnitPoint pivot; 

	/**
	 * Rotates both axes by angle and scales each separately; at angle 0 with scales 2 and 3 the
	 * matrix is (2, 0, 0, 3). Goes through setTransform, so an override of it runs during
	 * construction.
	 */
	public Transform2D(float scaleX, float scaleY, float angle, float tx, float ty) {
		float sina = MathUtils.sin(angle);
		float cosa = MathUtils.cos(angle);
		setTransform(scaleX * cosa, scaleX * sina, -scaleY * sina, scaleY * cosa, tx, ty);
	}

	/**
	 * Writes the fields directly, bypassing setTransform, so an Observable is not notified here.
	 */
	public Transform2D(float m00, float m01, float m10, float m11, float tx, float ty) {
		this.m00 = m00;
		this.m01 = m01;
		this.m10 = m10;
		this.m11 = m11;
		this.tx = tx;
		this.ty = ty;
	}

	public Transform2D() {
		this(1, 0, 0, 1, 0, 0);
	}
	
	public Transform2D(float scale, float angle, float tx, float ty) {
		this(scale, scale, angle, tx, ty);
	}

	/**
	 * Rebuilt from the other transform's scaleX, scaleY, rotation and translation, so only those
	 * quantities carry over.
	 */
	protected Transform2D(Transform other) {
		this(other.scaleX(), other.scaleY(), other.rotation(), other.tx(), other.ty());
	}

	/**
	 * Always returns a plain Transform2D, even when called on an Observable, so the copy has no
	 * listeners.
	 */
	@Override
	public Transform2D copy() {
		return new Transform2D(m00(), m01(), m10(), m11(), tx(), ty());
	}

	@Override
	@Deprecated
	public Transform2D clone() {
		return copy();
	}

    /**
     * Accepts three node shapes: the text identity in any case, an array of the six entries, or an
     * object of named parts. Object parts apply in the order shear, translate, rotate, scale.
     * Shear and the array form of rotate act on top of the current matrix, while translate, the
     * single-value rotate and scale set absolute values.
     */
    public void setup(final JMNode cfg) {
        switch (cfg.nodeType()) {
            case VALUE:
                if ("identity".equalsIgnoreCase(((JMValue) cfg).asText())) {
                    set(IDENTITY);
                    break;
                }            
            // Reached by any other node type and by VALUE text other than identity, which falls
            // through from the case above.
            default:
                Logger.warn("Invalid xForm definition: " + cfg);
                break;
                
            case OBJECT:
                final JMObject<JMNode> o = JMM.toObject(cfg);
                final IPoint2D p = new Point2D();
                JMNode n;
                {   // pivot
                    final JMNode pivot = o.get("pivot");
                    // Expects a two-element array of strings; a missing or non-array entry leaves
                    // pivot as it was.
                    if (JMHelper.isNotNull(pivot) && JMHelper.isArray(pivot)) {    
                        final String[] c = new String[] {"", ""};
                        JMM.array(pivot, c);
                        setPivot(UnitValue.parse(c[0]), UnitValue.parse(c[1]));
                    }
                }
                {   // shear
                    // p is reset before each part so a value from the previous part is not reused;
                    // shear(0, 0) concatenates the identity and leaves the matrix unchanged.
                    p.set(0, 0);
                    JMM.point2D(o.get("shear"), p);
                    shear(p.x(), p.y());
                }
                {   // translate
                    p.set(0, 0);
                    JMM.point2D(o.get("translate"), p);
                    setTranslation(p.x(), p.y());
                }
                {   // rotate
                    n = o.get("rotate");
                    if (JMHelper.isNotNull(n)) {
                        if (JMHelper.isArray(n)) {
                            // The array form is [degrees, pivotX, pivotY]: translating to the
                            // pivot, rotating and translating back keeps that local point's image
                            // fixed, so [90, 10, 0] turns about local (10, 0).
                            final float[] c = new float[] {0, 0, 0};
                            JMM.array(n, c);
                            translate(c[1], c[2]);
                            rotate((float) Math.toRadians(c[0]));
                            translate(-c[1], -c[2]);
                        } else if (JMHelper.isValue(n)) {                            
                            // A bare number is an absolute angle in degrees, applied around the
                            // origin through rotateTo.
                            setRotation((float) Math.toRadians(((JMValue) n).asFloat(0F)));
                        }                        
                    }
                }
                {   // scale
                    // (1, 1) is the identity scale; setScale treats the result as absolute column
                    // lengths.
                    p.set(1, 1);
                    JMM.point2D(o.get("scale"), p);
                    setScale(p.x(), p.y());
                }
                break;
            
            case ARRAY:                
                // get() supplies a six-element array preloaded with the current entries for
                // JMM.array to fill in the order m00, m01, m10, m11, tx, ty.
                setTransform(JMM.array(cfg, get()));
                break;
        }
    }

    public JMNode getConfig() {
        return getConfig(true);
    }
    
    /**
     * Only the matrix form exists: asMatrix false throws UnsupportedOperationException. The array
     * uses get()'s order, so setup's ARRAY case reads it back.
     */
    public JMNode getConfig(boolean asMatrix) {
        if (!asMatrix) {
            throw new UnsupportedOperationException("Not implemented");
        }
        return new JMNumberArray(get());
    }
	
	@Override
	public int generality() {
		return GENERALITY;
	}

	/**
	 * Exact float comparison, so entries that drifted to 0.9999999 after a rotation round trip do
	 * not count as identity.
	 */
	public boolean isIdentity() {
		return tx() == 0 && ty() == 0 && m00() == 1 && m11() == 1 && m01() == 0 && m10() == 0;
	}

	/**
	 * True only when the 2x2 part is exactly the identity; translation is not consulted.
	 */
	public boolean isTranslateOnly() {
		return !hasScale() && !hasShear();
	}

	public boolean hasTranslate() {
		return tx() != 0 || ty() != 0;
	}

	/**
	 * Only the diagonal is checked, so a pure rotation with m00 and m11 below 1 reports both scale
	 * and shear.
	 */
	public boolean hasScale() {
		return m00() != 1 || m11() != 1;
	}

	/**
	 * Any rotated matrix with nonzero sine terms counts here; rotation() uses this test to choose
	 * between atan2 directly and iterating.
	 */
	public boolean hasShear() {
		return m01() != 0 || m10() != 0;
	}

	@Override
	public void get(float[] matrix) {
		matrix[0] = m00;
		matrix[1] = m01;
		matrix[2] = m10;
		matrix[3] = m11;
		matrix[4] = tx;
		matrix[5] = ty;
	}
	
	public float[] get() {
		float[] matrix = new float[6];
		get(matrix);
		return matrix;
	}

	@Override
	public float m00() {
		return m00;
	}

	@Override
	public float m01() {
		return m01;
	}

	@Override
	public float m10() {
		return m10;
	}

	@Override
	public float m11() {
		return m11;
	}

	@Override
	public float tx() {
		return tx;
	}

	@Override
	public float ty() {
		return ty;
	}

	/**
	 * shearX reads m10 (the x contribution of y), matching shear(sx, sy), which places sx in m10
	 * and sy in m01.
	 */
	public float shearX() {
		return m10();
	}

	public float shearY() {
		return m01();
	}

	/**
	 * Square root of the determinant's magnitude, negated when the determinant is negative, so a
	 * mirror keeps its sign: scales 2 and 3 give about 2.449, while (-2, 2) gives -2.
	 */
	@Override
	public float uniformScale() {
		float cp = m00 * m11 - m01 * m10;
		return cp < 0 ? -MathUtils.sqrt(-cp) : MathUtils.sqrt(cp);
	}

	@Override
	public Vector scale() {
		return new Vector(scaleX(), scaleY());
	}

	/**
	 * Length of the image of the x axis, ignoring its direction: scale 2 at any angle gives 2, and
	 * a mirrored axis still gives a positive length.
	 */
	@Override
	public float scaleX() {
		return MathUtils.sqrt(m00 * m00 + m01 * m01);
	}

	@Override
	public float scaleY() {
		return MathUtils.sqrt(m10 * m10 + m11 * m11);
	}

	@Override
	public float rotation() {
		// With both off-diagonal entries zero, the angle comes from the diagonal without iterating.
		if (!hasShear()) {
			// atan2(0, m00) gives 0 for positive m00 and π for negative m00, as in a mirror.
			return MathUtils.atan2(m01, m00);
		}

		float n00 = m00;
		float n10 = m10;
		float n01 = m01;
		float n11 = m11;

		// iteratively orthonormalize the 2x2 matrix to extract the pure rotation
		for (int ii = 0; ii < 10; ii++) {
			// Snapshot of the previous iterate; the update reads only these, so all four new
			// entries come from the same step. At most ten steps run.
			final float o00 = n00;
			final float o10 = n10;
			final float o01 = n01;
			final float o11 = n11;

			// Each step averages the matrix with its inverse transpose, which converges to its
			// orthonormal factor: 2R for a rotation R becomes 1.25R, then 1.025R, and the angle is
			// kept. A zero determinant throws NoninvertibleTransformException.
			float det = determinant(o00, o01, o10, o11, true);
			float hrdet = 0.5f / det;
			n00 = +0.5f * o00 + hrdet * o11;
			n10 = +0.5f * o10 - hrdet * o01;
			n01 = -hrdet * o10 + 0.5f * o01;
			n11 = +hrdet * o00 + 0.5f * o11;

			// computing the deviation from normalized
			final float d00 = n00 - o00;
			final float d10 = n10 - o10;
			final float d01 = n01 - o01;
			final float d11 = n11 - o11;

			// break if too slow progress
			if (d00 * d00 + d10 * d10 + d01 * d01 + d11 * d11 < 1e-05f) {
				break;
			}
		}
		// The first column of the orthonormal factor gives the angle of the x axis.
		return MathUtils.atan2(n01, n00);
	}

	@Override
	public Vector translation() {
		return new Vector(tx(), ty());
	}

	/**
	 * Overwrites translation only; unlike translate, the value is in parent units and not passed
	 * through the 2x2 part.
	 */
	@Override
	public Transform2D setTranslation(float tx, float ty) {
		this.tx = tx;
		this.ty = ty;
		return this;
	}

    /**
     * Reuses an existing UnitPoint through set, so holders of the reference see the new values.
     */
    private void setPivot(final UnitValue pivotX, final UnitValue pivotY) {
        if (pivot == null) {
            pivot = new UnitPoint(pivotX, pivotY);
            return;
        }
        pivot.set(pivotX, pivotY);
    }

    private UnitPoint pivot() {
        return pivot;
    }

	@Override
	public Transform2D setTx(float tx) {
		return setTranslation(tx, ty);
	}

	@Override
	public Transform2D setTy(float ty) {
		return setTranslation(tx, ty);
	}
	
	/**
	 * Concatenates on the right, so the offset is in local units: with scale 2, translate(5, 0)
	 * moves tx by 10. A zero offset skips the multiply.
	 */
	@Override
	public Transform2D translate(float tx, float ty) {
		return (tx != 0 || ty != 0) ? concatenate(1, 0, 0, 1, tx, ty) :  this;
	}
	
	@Override
	public Transform2D translateX(float tx) {
		return translate(tx, 0);
	}
	
	@Override
	public Transform2D translateY(float ty) {
		return translate(0, ty);
	}	

	/**
	 * Sets translation so that the local point (pivotX, pivotY) lands on (x, y): with scale 2 and
	 * pivot (10, 0), tx ends as x - 20, and the pivot maps to x. With a zero pivot this is
	 * setTranslation.
	 */
	public Transform2D translateTo(float x, float y, float pivotX, float pivotY) {
		boolean usePivot = pivotX != 0 || pivotY != 0;
		if (usePivot) {
			translate(pivotX, pivotY);
		}
		setTranslation(x, y);
		if (usePivot) {
			translate(-pivotX, -pivotY);
		}
		return this;
	}

	/**
	 * Absolute angle; the current angle comes from rotation(), so this throws for a singular
	 * matrix that has shear.
	 */
	public Transform2D setRotation(float angle, float pivotX, float pivotY) {
		return rotateTo(angle, pivotX, pivotY);
	}
	
	@Override
	public Transform2D setRotation(float angle) {
		return setRotation(angle, 0, 0);
	}
	
	@Override
	public Transform2D rotate(float angle) {
		return rotate(angle, 0, 0);
	}

	/**
	 * The concatenated matrix is a rotation plus the translation p - R·p, which keeps the local
	 * pivot fixed: angle π/2 around (10, 0) gives a translation of about (10, -10). A zero angle
	 * returns this unchanged.
	 */
	public Transform2D rotate(float angle, float pivotX, float pivotY) {
		Transform2D d = this;
		if (angle != 0) {
            boolean noPivot = pivotX == 0 && pivotY == 0;
    		float sina = MathUtils.sin(angle);
    		float cosa = MathUtils.cos(angle);
    		d = concatenate(
    				cosa,  sina, 
    				-sina, cosa, 
    				noPivot ? 0 : pivotX - pivotX * cosa + pivotY * sina, 
    				noPivot ? 0 : pivotY - pivotX * sina - pivotY * cosa);
        }
		return d;
	}

	/**
	 * Rotates by the difference from the current angle, so rotation() afterwards reports angle.
	 */
	public Transform2D rotateTo(float angle, float pivotX, float pivotY) {
		return rotate(angle - rotation(), pivotX, pivotY);
	}

	@Override
	public Transform2D setUniformScale(float scale) {
		return setScale(scale, scale);
	}

	/**
	 * Rescales the x-axis column by target over current length, keeping its direction: current 2
	 * and target 3 give mult 1.5. A target of 0 becomes mult 0.0001, leaving a length of 0.0002.
	 */
	@Override
	public Transform2D setScaleX(float scaleX) {
		float mult = normalizeScale(scaleX / scaleX());
		setTransform(m00 * mult, m01 * mult, m10, m11, tx, ty);
		return this;
	}

	@Override
	public Transform2D setScaleY(float scaleY) {
		float mult = normalizeScale(scaleY / scaleY());
		setTransform(m00, m01, m10 * mult, m11 * mult, tx, ty);
		return this;
	}

	/**
	 * Both columns are rescaled as in setScaleX, then written in one setTransform call, so an
	 * Observable is notified once.
	 */
	@Override
	public Transform2D setScale(float scaleX, float scaleY) {
		float multX = normalizeScale(scaleX / scaleX());
		float multY = normalizeScale(scaleY / scaleY());
		return setTransform(m00 * multX, m01 * multX, m10 * multY, m11 * multY, tx, ty);
	}
	
	/**
	 * Relative and on the right: the columns are multiplied by scaleX and scaleY, and a 0 factor
	 * becomes ZERO_SCALE. Factors of exactly (1, 1) skip the multiply.
	 */
	@Override
	public Transform2D scale(float scaleX, float scaleY) {
		return (scaleX != 1 || scaleY != 1) ? concatenate(normalizeScale(scaleX), 0, 0, normalizeScale(scaleY), 0, 0) : this;
	}

	@Override
	public Transform2D scaleX(float scaleX) {
		return scale(scaleX, 1);
	}

	@Override
	public Transform2D scaleY(float scaleY) {
		return scale(1, scaleY);
	}

	/**
	 * Scales around the local pivot, whose image stays fixed, by wrapping scale in translations to
	 * and back from it.
	 */
	public Transform2D scale(float x, float y, float pivotX, float pivotY) {
		boolean usePivot = pivotX != 0 || pivotY != 0;
		if (usePivot) {
			translate(pivotX, pivotY);
		}
		scale(x, y);
		if (usePivot) {
			translate(-pivotX, -pivotY);
		}
		return this;
	}

	@Override
	public Transform2D uniformScale(float scale) {
		return scale(scale, scale);
	}

	/**
	 * Converts absolute target lengths into factors by dividing by the current lengths: current 2
	 * and target 6 give factor 3.
	 */
	public Transform2D scaleTo(float x, float y, float pivotX, float pivotY) {
		return scale(x/scaleX(), y/scaleY(), pivotX, pivotY);
	}

	public Transform2D scaleTo(float x, float y) {
		return scaleTo(x, y, 0, 0);
	}
	
	@Override
	public Transform2D shearX(float sx) {
		return shear(sx, 0);
	}

	@Override
	public Transform2D shearY(float sy) {
		return shear(0, sy);
	}

	/**
	 * Right-multiplies by x' = x + sx·y, y' = sy·x + y, so the shear acts in local coordinates.
	 */
	@Override
	public Transform2D shear(float sx, float sy) {
		return concatenate(1, sy, sx, 1, 0, 0);
	}

	/**
	 * Overwrites the two off-diagonal entries, keeping the diagonal and translation.
	 */
	public void setShear(float x, float y) {
		setTransform(m00(), y, x, m11(), tx(), ty());
	}

	/**
	 * With a pivot, the difference between the requested and current shear is concatenated around
	 * the pivot instead of written in, which keeps the pivot's image fixed.
	 */
	public void setShear(float x, float y, float pivotX, float pivotY) {
		if (pivotX == 0 && pivotY == 0) {
			setTransform(m00(), y, x, m11(), tx(), ty());
		} else {
			float sx = x - shearX();
			float sy = y - shearY();
			translate(pivotX, pivotY);
			shear(sx, sy);
			translate(-pivotX, -pivotY);
		}
	}

	public void setShearX(float shear) {
		setShear(shear, shearY());
	}

	public void setShearY(float shear) {
		setShear(shearX(), shear);
	}

    /**
     * Angle of the image of the local y axis, measured from vertical: for the identity matrix,
     * atan2(1, 0) - π/2 = 0.
     */
    public float skewX() {
        transformVector(0, 1, tmpPoint);
        return MathUtils.atan2(tmpPoint.y(), tmpPoint.x()) - 1.5707964f;
    }

    /**
     * Angle of the image of the local x axis from horizontal, so any rotation is included.
     */
    public float skewY() {
        transformVector(1, 0, tmpPoint);
        return MathUtils.atan2(tmpPoint.y(), tmpPoint.x());
    }

    /**
     * Converts angles to shear factors by tangent: an angle of π/4 gives factor 1.
     */
    public Transform2D skew(float ax, float ay) {
        return shear(
                MathUtils.tan(ax),
                MathUtils.tan(ay));
    }

    /**
     * Builds relative skew angles from the requested ones and the current skewX and skewY, then
     * concatenates that skew around the pivot.
     */
    public void setSkew(float x, float y, float pivotX, float pivotY) {
        boolean usePivot = pivotX != 0 || pivotY != 0;
        float sx = x + skewX();
        float sy = y - skewY();
        if (usePivot) {
            translate(pivotX, pivotY);
        }
        skew(sx, sy);  // translate unaware
        if (usePivot) {
            translate(-pivotX, -pivotY);
        }
    }

    /**
     * Allocates a Point2D when into is null; otherwise writes into it and returns it.
     */
    public IPoint2D transform(final float x, final float y, IPoint2D into) {
        if (into == null) {
            into = new Point2D();
        }
        return into.set(
                m00() * x + m10() * y + tx(),
                m01() * x + m11() * y + ty()
        );
    }
    
    public IPoint2D transform(final IPoint2D p, IPoint2D into) {
        return transform(p.x(), p.y(), into);
    }

    /**
     * Applies the same inverse entries that invert() builds, without allocating a Transform2D;
     * throws when the determinant is exactly zero.
     */
    public IPoint2D transformInvert(final float x, final float y, IPoint2D into) {
        if (into == null) {
            into = new Point2D();
        }
        float rdet = determinant(true, true);
        final float im00 =  m11 * rdet, im01 = -m01 * rdet, 
            im10 = -m10 * rdet, im11 =  m00 * rdet;
        final float itx = (m10 * ty - m11 * tx) * rdet,
            ity = (m01 * tx - m00 * ty) * rdet;

        return into.set(
                im00 * x + im10 * y + itx,
                im01 * x + im11 * y + ity
        );
    }

    /**
     * Maps a direction without translation; into is used as given and must not be null.
     */
    public IPoint2D transformVector(final float x, final float y, final IPoint2D into) {
        return into.set(
                m00() * x + m10() * y,
                m01() * x + m11() * y
        );
    }

    public IPoint2D transformVector(final IPoint2D v, IPoint2D into) {
        return transformVector(v.x(), v.y(), into);
    }    
    
    @Override
    public Point transform(final IPoint p, final Point into) {
        final float x = p.x(), y = p.y();
        return into.set(
                m00 * x + m10 * y + tx,
                m01 * x + m11 * y + ty
        );
    }    

    /**
     * count is the number of points; src[srcOff + ii] maps into dst[dstOff + ii].
     */
    @Override
    public void transform(IPoint[] src, int srcOff, Point[] dst, int dstOff, int count) {
        for (int ii = 0; ii < count; ii++) {
            transform(src[srcOff++], dst[dstOff++]);
        }
    }    
    
    /**
     * Coordinates are interleaved x, y, so count points span 2·count floats. Both values of a
     * point are read before either is written, so equal offsets in one array transform in place.
     */
    @Override
    public void transform(float[] src, int srcOff, float[] dst, int dstOff, int count) {
        for (int ii = 0; ii < count; ii++) {
            final float x = src[srcOff++], y = src[srcOff++];
            dst[dstOff++] = m00 * x + m10 * y + tx;
            dst[dstOff++] = m01 * x + m11 * y + ty;
        }
    }    

	/**
	 * Treats the vector as a position and adds translation, unlike transform(IVector, Vector).
	 */
	@Override
	public Vector transformPoint(final IVector v, final Vector into) {
        final float x = v.x(), y = v.y();
		return into.set(
			m00 * x + m10 * y + tx,
			m01 * x + m11 * y + ty
		);
	}

    @Override
    public Vector transform(final IVector v, final Vector into) {
        final float x = v.x(), y = v.y();
        return into.set(
            m00 * x + m10 * y,
            m01 * x + m11 * y
        );
    }

    /**
     * Only an exact zero throws; a tiny nonzero determinant passes, and its reciprocal can be very
     * large.
     */
    public static float determinant(float m00, float m01, float m10, float m11, boolean throwNonInvertable) {
        final float det = m00 * m11 - m01 * m10;
        if (throwNonInvertable && Math.abs(det) == 0) {
            throw new NoninvertibleTransformException("Matrix ["
                    + MathUtil.toString(m00) +" " + MathUtil.toString(m01)
                    + " " + MathUtil.toString(m10) + " " + MathUtil.toString(m11) + "]");
        }
        return det;        
    }
    
    /**
     * With inv true the reciprocal is returned; with throwNonInvertable false and a zero
     * determinant, that reciprocal is infinite by float division.
     */
    public float determinant(boolean inv, boolean throwNonInvertable) {
        float det = determinant(m00(), m01(), m10(), m11(), throwNonInvertable);
        if (inv) {
            det = 1f / det;
        }
        return det;        
    }

    /**
     * Subtracts translation first, then applies the inverse 2x2 through the reciprocal
     * determinant: for scale 2 and tx 10, x = 30 maps back to 10.
     */
    public IPoint2D inverseTransform(final float x, final float y, IPoint2D into) {
        if (into == null) {
            into = new Point2D();
        }
        final float fx = x - tx(); 
        final float fy = y - ty();
        float rdet = determinant(true, true);
        return into.set(
                (m11() * fx - m10() * fy) * rdet,
                (m00() * fy - m01() * fx) * rdet
        );
    }
    
    public IPoint2D inverseTransform(final IPoint2D p, IPoint2D into) {
        return inverseTransform(p.x(), p.y(), into);
    }

    /**
     * Like inverseTransform, but translation is not removed.
     */
    public IPoint2D inverseTransformVector(final float x, final float y, IPoint2D into) {
        if (into == null) {
            into = new Point2D();
        }
        float rdet = determinant(true, true);
        return into.set(
                (m11() * x - m10() * y) * rdet,
                (m00() * y - m01() * x) * rdet
        );
    }

    public IPoint2D inverseTransformVector(final IPoint2D v, IPoint2D into) {
        return inverseTransformVector(v.x(), v.y(), into);
    }
    
    @Override
    public Point inverseTransform(IPoint p, Point into) {
        final float x = p.x() - tx, y = p.y() - ty;
        final float rdet = determinant(true, true);
        return into.set(
                (m11 * x - m10 * y) * rdet,
                (m00 * y - m01 * x) * rdet
        );
    }
    
	@Override
	public Vector inverseTransform(final IVector v, final Vector into) {
        final float x = v.x(), y = v.y();
		final float rdet = determinant(true, true);
		return into.set(
        		(m11 * x - m10 * y) * rdet,
			    (m00 * y - m01 * x) * rdet
		);
	}

	/**
	 * Translate, rotate, scale, shear and the setters built on them reach this method, directly or
	 * through multiply; the Observable override relies on that.
	 */
	@Override
	public Transform2D setTransform(float m00, float m01, float m10, float m11, float tx, float ty) {
		this.m00 = m00;
		this.m01 = m01;
		this.m10 = m10;
		this.m11 = m11;
		this.tx = tx;
		this.ty = ty;
		return this;
	}
	
	/**
	 * other must implement InternalTransform, or the cast throws ClassCastException.
	 */
	@Override
	public Transform2D set(Transform other) {
		InternalTransform ot = (InternalTransform) other;
		return setTransform(ot.m00(), ot.m01(), ot.m10(), ot.m11(), ot.tx(), ot.ty());
	}

	public Transform2D setIdentity() {
		return setTransform(1, 0, 0, 1, 0, 0);
	}

	public Transform2D setTransform(float[] xm) {
		return setTransform(xm[0], xm[1], xm[2], xm[3], xm[4], xm[5]);
	}

	/**
	 * Returns a new instance and leaves this unchanged: for scale 2 and tx 10, the inverse has m00
	 * 0.5 and tx -5.
	 */
	@Override
	public Transform2D invert() {
		float rdet = determinant(true, true);
		return new Transform2D(
				 m11 * rdet, -m01 * rdet,
				-m10 * rdet,  m00 * rdet,
				(m10 * ty - m11 * tx) * rdet,
				(m01 * tx - m00 * ty) * rdet
		);
	}

	/**
	 * Interpolates each entry linearly, not angles or scales: halfway between the identity and a
	 * 180° rotation, the diagonal is close to 0. A more general other does the work itself with
	 * the operands swapped and t negated.
	 */
	@Override
	public Transform2D lerp(final Transform other, float t) {
		Transform2D d;
		if (generality() < other.generality()) {
			Transform t1 = other.lerp(this, -t);
			d = t1 instanceof Transform2D ? (Transform2D) t1 : new Transform2D(t1);
		}
		else {
			final Transform2D other1;
			if (other instanceof Transform2D) {
				other1 = (Transform2D) other;
			} else {
				other1 = new Transform2D(other);
			}
			d = new Transform2D(
					m00 + (other1.m00 - m00) * t,
					m01 + (other1.m01 - m01) * t,

					m10 + (other1.m10 - m10) * t,
					m11 + (other1.m11 - m11) * t,

					tx + (other1.tx - tx) * t,
					ty + (other1.ty - ty) * t
			);
		}
		return d;
	}

	/**
	 * other is cast directly, so it must be a Transform2D.
	 */
	@Override
	public Transform2D concatenate(Transform other, float originX, float originY) {
	    Transform2D ot = (Transform2D) other;
		return concatenate(ot.m00, ot.m01, ot.m10, ot.m11, ot.tx, ot.ty, originX, originY);
	}
	
	/**
	 * Mutates this to this × B, where B acts first on a point. multiply reads all inputs before
	 * writing, so this can be both source and target.
	 */
	public Transform2D concatenate(float m00, float m01, float m10, float m11, float tx, float ty) {
		return multiply(this, m00, m01, m10, m11, tx, ty, this);
	}
	
	/**
	 * Mutates this by right-multiplying, then translates by the negated origin in the new local
	 * frame; a zero origin skips that step.
	 */
	@Override
	public Transform2D concatenate(float m00, float m01, float m10, float m11, float tx, float ty, float originX, float originY) {
		concatenate(m00, m01, m10, m11, tx, ty);
		if (originX != 0 || originY != 0) {
			translate(-originX, -originY);
		}
		return this;
	}

	/**
	 * Unlike the float overloads, this returns a new Transform2D and leaves this unchanged. A
	 * non-Transform2D other is first rebuilt through the protected constructor, and one with
	 * higher generality computes the product through its own preConcatenate.
	 */
	@Override
	public Transform2D concatenate(Transform other) {
	    Transform ot;
		if (generality() < other.generality()) {
			ot = other.preConcatenate(this);
			if (ot instanceof Transform2D) {
				ot = (Transform2D) ot;
			} else {
				ot = new Transform2D(ot);
			}
		}
		else if (other instanceof Transform2D) {
			ot = multiply(this, (Transform2D) other, new Transform2D());
		} else {
			Transform2D oaff = new Transform2D(other);
			ot = multiply(this, oaff, oaff);
		}
		return (Transform2D) ot;
	}

	/**
	 * Mutates this to other × this, so other acts after this transform: with this translating by 5
	 * and other scaling by 2, a point at 0 ends at 10.
	 */
	@Override
	public Transform2D preConcatenate(InternalTransform other) {
		multiply(
				other.m00(), other.m01(), other.m10(), other.m11(), other.tx(), other.ty(),
				this, this
		);
		return this;
	}
	
	/**
	 * Returns a new product other × this and leaves this unchanged, using the same generality and
	 * wrapping rules as concatenate(Transform).
	 */
	@Override
	public Transform2D preConcatenate(Transform other) {
	    Transform t;
		if (generality() < other.generality()) {
			t = other.concatenate(this);
			if (t instanceof Transform2D) {
				t = (Transform2D) t;
			} else {
				t = new Transform2D(t);
			}
		}
		else if (other instanceof Transform2D) {
			t = multiply((Transform2D) other, this, new Transform2D());
		} else {
			Transform2D oaff = new Transform2D(other);
			t = multiply(oaff, this, oaff);
		}
		return (Transform2D) t;		
	}
	    
    /**
     * Writes this × b into into and returns it; b acts first on a point.
     */
    public Transform2D multiply(Transform2D b, Transform2D into) {
        multiply(
                m00(), m01(), m10(), m11(), tx(), ty(),
                b.m00(), b.m01(), b.m10(), b.m11(), b.tx(), b.ty(),
                into
        );
        return into;
    }

    public static <T extends Transform> T multiply(Transform2D a, Transform2D b, T into) {
        return multiply(
                a.m00, a.m01, a.m10, a.m11, a.tx, a.ty,
                b.m00, b.m01, b.m10, b.m11, b.tx, b.ty,
                into
        );
    }

    public static <T extends Transform> T multiply(Transform2D a, float m00, float m01, float m10, float m11, float tx, float ty, T into) {
        return multiply(
                a.m00, a.m01, a.m10, a.m11, a.tx, a.ty,
                m00, m01, m10, m11, tx, ty,
                into
        );
    }

    public static <T  extends Transform> T multiply(float m00, float m01, float m10, float m11, float tx, float ty, Transform2D b, T into) {
        return multiply(
                m00, m01, m10, m11, tx, ty,
                b.m00, b.m01, b.m10, b.m11, b.tx, b.ty,
                into
        );
    }

    /**
     * Composes A after B: the 2x2 part is A·B, and the translation is A's 2x2 applied to B's
     * translation, plus A's own. All entries arrive as parameters before into.setTransform runs,
     * so into may be a or b. A scaling by 2 and B translating by (3, 0) give tx 6.
     */
    public static <T extends Transform> T multiply(
            float am00, float am01, float am10, float am11, float atx, float aty,
            float bm00, float bm01, float bm10, float bm11, float btx, float bty,
            T into
    ) {
        into.setTransform(
                am10 * bm01 + am00 * bm00,
                am11 * bm01 + am01 * bm00,
                am10 * bm11 + am00 * bm10,
                am11 * bm11 + am01 * bm10,
                am00 * btx + am10 * bty + atx,
                am01 * btx + am11 * bty + aty
        );
        return into;
    }

	/**
	 * Only an exact 0 is replaced; negative and tiny factors pass through.
	 */
	protected static float normalizeScale(float scale){
		return scale == 0 ? ZERO_SCALE : scale;
	}

	/**
	 * Exact float comparison, under which 0.0 and -0.0 are equal; hashCode matches this by mapping
	 * both to 0.
	 */
	public boolean equalsStrict(final Transform2D ot) {
		return this == ot
			|| tx() == ot.tx() && ty() == ot.ty() && m00() == ot.m00() && m01() == ot.m01() && m10() == ot.m10() && m11() == ot.m11();
	}
	
    /**
     * Requires identical runtime classes, so a Transform2D and an Observable with the same entries
     * are not equal.
     */
    @Override
    public boolean equals(Object o) {
        return this == o ? true : o != null && getClass() == o.getClass()? equalsStrict((Transform2D) o): false;
    }

    @Override
    public int hashCode() {
        int result = (m00() != +0.0f ? Float.floatToIntBits(m00()) : 0);
        result = 31 * result + (m01() != +0.0f ? Float.floatToIntBits(m01()) : 0);
        result = 31 * result + (m10() != +0.0f ? Float.floatToIntBits(m10()) : 0);
        result = 31 * result + (m11() != +0.0f ? Float.floatToIntBits(m11()) : 0);
        result = 31 * result + (tx() != +0.0f ? Float.floatToIntBits(tx()) : 0);
        result = 31 * result + (ty() != +0.0f ? Float.floatToIntBits(ty()) : 0);
        return result;
    }
    
	@Override
	public String toString() {
		return "Transform2D [" + MathUtil.toString(m00) + " " + MathUtil.toString(m01) + " " + MathUtil.toString(m10) + " "
				+ MathUtil.toString(m11) + " " + MathUtil.toString(tx) + " " + MathUtil.toString(ty) + "]";
	}
	
    /**
     * Its setTransform and setTranslation overrides compare the entries from before and after a
     * write. When anything changed, they call the invalidate(int) hook with the kinds of change,
     * then notify listeners through PropertyHelper.
     */
    public static class Observable extends Transform2D implements com.bralevo.utils.binding.Observable {

        /**
         * Bit flags combined in invalidate; a rotation alters both diagonal and off-diagonal
         * entries, so it reports OP_SCALE | OP_SHEAR = 0x06.
         */
        public static final int OP_TRANSLATE = 0x01;        
        public static final int OP_SCALE = 0x02;        
        public static final int OP_SHEAR = 0x04;        

        /**
         * Null until the first listener; add and remove return the replacement helper, which must
         * be stored back.
         */
        private PropertyHelper helper;
        
        @Override
        public void addListener(InvalidationListener listener) {
            helper = PropertyHelper.addListener(helper, listener);
        }

        @Override
        public void removeListener(InvalidationListener listener) {
            helper = PropertyHelper.removeListener(helper, listener);
        }

        /**
         * The arguments are the entries from before the write, compared against the current
         * fields; when all six are unchanged nothing fires, so a repeated identical write is
         * silent.
         */
        protected void invalidate(float xm00, float xm01, float xm10, float xm11, float xtx, float xty) {
            int op = 0;
            if (xtx != tx || xty != ty) {
                op |= OP_TRANSLATE;                
            }
            if (xm00 != m00 || xm11 != m11) {
                op |= OP_SCALE;                
            }
            if (xm01 != m01 || xm10 != m10) {
                op |= OP_SHEAR;                
            }
            if (op != 0) {
                invalidate(op);
                PropertyHelper.invalidate(helper, this);
            }
        }
        
        /**
         * Empty hook for subclasses, called before listeners are notified; operation holds the OP_
         * bits and is nonzero.
         */
        protected void invalidate(int operation) {
        }
        
        @Override
        public Transform2D setTranslation(float tx, float ty) {
            // The current 2x2 entries are passed as old values, so only OP_TRANSLATE can result:
            // from the identity, setTranslation(5, 0) fires with op 0x01.
            float xtx = tx(), xty = ty();
            super.setTranslation(tx, ty);
            invalidate(m00, m01, m10, m11, xtx, xty);
            return this;
        }

        @Override
        public Transform2D setTransform(float m00, float m01, float m10, float m11, float tx, float ty) {
            // Old values are captured before super writes, because invalidate reads the new ones
            // from the fields.
            float xm00 = m00(), xm01 = m01(), xm10 = m10(), xm11 = m11(), xtx = tx(), xty = ty();
            super.setTransform(m00, m01, m10, m11, tx, ty);
            invalidate(xm00, xm01, xm10, xm11, xtx, xty);
            return this;
        }

    }

}
