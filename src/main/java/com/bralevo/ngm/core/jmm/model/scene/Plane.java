/*
 * UIObject subtype with no state beyond the copied base properties.
 */
package com.bralevo.ngm.core.jmm.model.scene;

public class Plane extends UIObject{
    
    public Plane(UIObject baseProperties) {
        super(baseProperties);
    }
    
}
