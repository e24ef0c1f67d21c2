/*
 * Base motion feature that exposes acceleration and orientation as 3D point properties. It is
 * unsupported here; subclasses push readings through the protected setters.
 */
package com.bralevo.ngm.uicore.platform.device.features;

import com.bralevo.ngm.uicore.common.properties.Point3DProperty;
import com.bralevo.ngm.uicore.platform.device.Feature;

public class Locus extends Feature {

    private final Point3DProperty acceleration = new Point3DProperty();
    private final Point3DProperty orientation = new Point3DProperty();
    
    @Override
    public String getTitle() {
        return "Locus";
    }

    @Override
    public boolean isSupported() {
        return false;
    }


    public Point3DProperty accelerationProperty() {
        return acceleration;
    }

    public Point3DProperty orientationProperty() {
        return orientation;
    }


    /**
     * Values are stored in whatever units the subclass supplies. The Android subclass passes
     * linear acceleration here and orientation angles in radians.
     */
    protected void setAcceleration(float x, float y, float z) {
        acceleration.set(x, y, z);
    }

    protected void setOrientation(float x, float y, float z) {
        orientation.set(x, y, z);
    }
    
}
