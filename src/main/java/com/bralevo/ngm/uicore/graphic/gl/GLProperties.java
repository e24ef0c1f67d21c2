/*
 * Keeps one shared registry of per-object property maps keyed by UUID, where the GL code stores
 * handles and uploaded versions. get creates an empty map on first use and so never returns null.
 * remove forgets one object.
 */
package com.bralevo.ngm.uicore.graphic.gl;

import java.util.HashMap;
import java.util.Map;

/**
 * Internal class to manage state
 */
public class GLProperties {

    private static GLProperties instance;

    public static GLProperties getInstance() {
        if (instance == null) instance = new GLProperties();
        return instance;
    }

    private Map<String, Map<String, Object>> properties;

    private GLProperties() {
        this.properties = new HashMap<String, Map<String, Object>>();
    }

    public Map<String, Object> get(UniqueObject obj) {
        Map<String, Object> map = this.properties.get(obj.getUUID());
        if (map == null) {
            map = new HashMap<String, Object>();
            this.properties.put(obj.getUUID(), map);
        }
        return map;
    }

    public void remove(UniqueObject obj) {
        this.properties.remove(obj.getUUID());
    }

    public void clear() {
        // Maps handed out earlier stay with their holders but can no longer be reached through
        // get.
        this.properties = new HashMap<String, Map<String, Object>>();
    }
    
}
