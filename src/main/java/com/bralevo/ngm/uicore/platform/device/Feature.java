package com.bralevo.ngm.uicore.platform.device;

import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMObject;

/**
 * A capability of the device (vibration, sensors, media, input...). A feature acts only while it is
 * active: supported by the device and not switched off.
 */
public abstract class Feature {

    private boolean enabled = true;

    public abstract String getTitle();

    public abstract boolean isSupported();

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isActive() {
        return enabled && isSupported();
    }

    /**
     * Adds what the feature tells about itself to proto; subclasses add their own entries after
     * these.
     */
    protected void featureInfo(JMObject<JMNode> proto) {
        proto.put("title", getTitle());
        proto.put("supported", isSupported());
        proto.put("active", isActive());
    }
}
