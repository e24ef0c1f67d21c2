/*
 * Holds one uniform's value and a needUpdate flag that starts true and changes only through
 * setNeedUpdate. It can also hold a properties map with an empty inner map per property name.
 */
package com.bralevo.ngm.uicore.graphic.gl;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class UniformValue {

    private Object value;
    private boolean needUpdate = true;

    public UniformValue(Object value, Collection<String> properties) {
        this.value = value;
        // properties stays null when no names are given; UniformsUtils.clone uses that null to
        // tell plain values from property-based ones.
        if (properties != null) {
            this.properties = new HashMap<String, Map<String, Object>>();
            for (String property : properties) {
                this.properties.put(property, new HashMap<String, Object>());
            }
        }
    }

    public UniformValue(Object value) {
        this(value, null);
    }

    Map<String, Map<String, Object>> properties;

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    public boolean isNeedUpdate() {
        return needUpdate;
    }

    public void setNeedUpdate(boolean needUpdate) {
        this.needUpdate = needUpdate;
    }


    public Map<String, Map<String, Object>> getProperties() {
        return properties;
    }

}
