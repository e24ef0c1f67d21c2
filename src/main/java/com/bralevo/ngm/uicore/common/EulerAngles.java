/*
 * Holds three rotation angles and an axis order as a mutable, observable value that can also be
 * set from a rotation matrix or a quaternion. Every public mutator writes its fields and then
 * calls invalidate once, so a multi-field update sends a single notification to listeners held
 * through PropertyHelper. setFromQuaternion converts through a pooled temporary matrix into
 * setFromRotationMatrix, which picks its extraction formulas by the current order; the
 * package-private overloads with update false change the angles without notifying.
 */
package com.bralevo.ngm.uicore.common;

import com.bralevo.utils.MathUtils;
import com.bralevo.utils.binding.Observable;
import com.bralevo.utils.binding.listeners.InvalidationListener;
import com.bralevo.utils.binding.properties.PropertyHelper;

public class EulerAngles implements Observable {

    /**
     * Axis order; setFromRotationMatrix uses a different extraction formula for each constant.
     */
    public static enum Order {

        XYZ,
        YZX,
        ZXY,
        XZY,
        YXZ,
        ZYX
    }

    public static final Order DEFAULT_ORDER = Order.XYZ;
    /**
     * Stays null until the first listener is added; add and remove store whatever PropertyHelper
     * returns, so this reference can change on each call.
     */
    private PropertyHelper bindHelper;

    private void invalidate() {
        PropertyHelper.invalidate(bindHelper, this);
    }

    @Override
    public void addListener(InvalidationListener listener) {
        bindHelper = PropertyHelper.addListener(bindHelper, listener);
    }

    @Override
    public void removeListener(InvalidationListener listener) {
        bindHelper = PropertyHelper.removeListener(bindHelper, listener);
    }
    
    private float x = 0;
    private float y = 0;
    private float z = 0;
    
    /**
     * Constructors without an order argument keep XYZ.
     */
    private Order order = DEFAULT_ORDER;

    public EulerAngles() {}

    public EulerAngles(Order order) {
        this.order = order;
    }

    public EulerAngles(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public EulerAngles(float x, float y,float z, Order order) {
        this(x,y,z);
        this.order = order;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public float getZ() {
        return z;
    }

    public Order getOrder() {
        return order;
    }

    public EulerAngles setX(float x) {
        this.x = x;
        invalidate();
        return this;
    }

    public EulerAngles setY(float y) {
        this.y = y;
        invalidate();
        return this;
    }

    public EulerAngles setZ(float z) {
        this.z = z;
        invalidate();
        return this;
    }

    public EulerAngles setOrder(Order order) {
        // Null is rejected before any field changes, so a failed call leaves the angles and order
        // as they were.
        if(order == null) {
            throw new NullPointerException("Order of angles can't be null");
        }
        this.order = order;
        invalidate();
        return this;
    }

    /**
     * All three angles are written before the single invalidation, so listeners never see a partly
     * updated triple.
     */
    public EulerAngles set(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
        invalidate();
        return this;
    }
    
    public EulerAngles set(float x, float y,float z, Order order) {
        if(order == null) {
            throw new NullPointerException("Order of angles can't be null");
        }
        this.x = x;
        this.y = y;
        this.z = z;
        this.order = order;
        invalidate();
        return this;
    }
    
    /**
     * Copies through the four-argument set, so the other instance's order is taken too and
     * listeners get one notification.
     */
    public EulerAngles set(EulerAngles other) {
        return set(other.getX(),other.getY(),other.getZ(),other.getOrder());
    }

    public EulerAngles setFromRotationMatrix(Matrix4f m) {
        return setFromRotationMatrix(m, true);
    }

    /**
     * Sets angles according to the input rotation matrix, using the current rotation order.
     * Listeners are notified only when {@code update} is true.
     */
    EulerAngles setFromRotationMatrix(Matrix4f m, boolean update) {
        // In each case asin of one clamped matrix element gives the middle angle; the clamp keeps
        // float rounding just past ±1 away from asin. Below the 0.99999 threshold the other two
        // angles come from atan2 pairs; at or above it the rotation is near gimbal lock, so one
        // angle is fixed at 0 and the other takes the rest of the rotation.
        switch (getOrder()) {
            case XYZ:
                // E.g. for the identity matrix m02 = 0, so y = 0, x = atan2(0, 1) = 0 and z =
                // atan2(0, 1) = 0; with m02 = 1 the else branch sets z = 0 and x = atan2(m21,
                // m11).
                y = MathUtils.asin(MathUtils.clamp(m.m02, -1, 1));
                if (MathUtils.abs(m.m02) < 0.99999f) {
                    x = MathUtils.atan2(-m.m12, m.m22);
                    z = MathUtils.atan2(-m.m01, m.m00);
                } else {
                    x = MathUtils.atan2(m.m21, m.m11);
                    z = 0;
                }
                break;
            case YZX:
                z = MathUtils.asin(MathUtils.clamp(m.m10, -1, 1));
                if (MathUtils.abs(m.m10) < 0.99999f) {
                    x = MathUtils.atan2(-m.m12, m.m11);
                    y = MathUtils.atan2(-m.m20, m.m00);
                } else {
                    x = 0;
                    y = MathUtils.atan2(m.m02, m.m22);
                }
                break;
            case ZXY:
                x = MathUtils.asin(MathUtils.clamp(m.m21, -1, 1));
                if (MathUtils.abs(m.m21) < 0.99999f) {
                    y = MathUtils.atan2(-m.m20, m.m22);
                    z = MathUtils.atan2(-m.m01, m.m11);
                } else {
                    y = 0;
                    z = MathUtils.atan2(m.m10, m.m00);
                }
                break;
            case ZYX:
                y = MathUtils.asin(-MathUtils.clamp(m.m20, -1, 1));
                if (MathUtils.abs(m.m20) < 0.99999f) {
                    x = MathUtils.atan2(m.m21, m.m22);
                    z = MathUtils.atan2(m.m10, m.m00);
                } else {
                    x = 0;
                    z = MathUtils.atan2(-m.m01, m.m11);
                }
                break;
            case YXZ:
                x = MathUtils.asin(-MathUtils.clamp(m.m12, -1, 1));
                if (MathUtils.abs(m.m12) < 0.99999f) {
                    y = MathUtils.atan2(m.m02, m.m22);
                    z = MathUtils.atan2(m.m10, m.m11);
                } else {
                    y = MathUtils.atan2(-m.m20, m.m00);
                    z = 0;
                }
                break;
            case XZY:
                z = MathUtils.asin(-MathUtils.clamp(m.m01, -1, 1));
                if (MathUtils.abs(m.m01) < 0.99999f) {
                    x = MathUtils.atan2(m.m21, m.m11);
                    y = MathUtils.atan2(m.m02, m.m00);
                } else {
                    x = MathUtils.atan2(-m.m12, m.m22);
                    y = 0;
                }
                break;
            default:
                break;
        }
        // With update false the angles still change but listeners are not notified of it.
        if (update) invalidate();
        return this;
    }

    public EulerAngles setFromQuaternion(Quaternion q) {
        return setFromQuaternion(q, true);
    }

    EulerAngles setFromQuaternion(Quaternion q, boolean update) {
        // The matrix is borrowed from the TempVars pool and released in finally, even when
        // conversion throws, so it must not be kept after this method returns.
        TempVars tempv = TempVars.get();
        try {
            Matrix4f mat = tempv.mat4;
            q.toRotationMatrix(mat);

            return setFromRotationMatrix(mat, update);
        } finally {
            tempv.release();
        }
    }

}
