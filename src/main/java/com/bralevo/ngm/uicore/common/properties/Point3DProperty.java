package com.bralevo.ngm.uicore.common.properties;

import com.bralevo.ngm.uicore.common.IPoint3D;
import com.bralevo.ngm.uicore.common.Point3D;
import com.bralevo.utils.binding.properties.ObjectProperty;

/**
 * An observable point in space (a sensor reading). Each change stores a new point.
 */
public class Point3DProperty extends ObjectProperty<IPoint3D> {

    public Point3DProperty() {
        super(new Point3D());
    }

    public void set(float x, float y, float z) {
        setValue(new Point3D(x, y, z));
    }
}
