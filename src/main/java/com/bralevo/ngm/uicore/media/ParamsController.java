package com.bralevo.ngm.uicore.media;

import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMObject;

import java.util.Map;
import java.util.TreeMap;

/**
 * Key frames of a sound's parameters over the played frame: the "volume" object maps positions
 * (0 = start, 1 = end of the frame) to volumes, e.g. {"volume": {"0": 0, "0.2": 1, "1": 0}};
 * between two key frames the volume goes linearly.
 */
public class ParamsController {

    private final TreeMap<Float, Float> volume = new TreeMap<>();

    public ParamsController(JMObject<JMNode> cfg) {
        if (cfg != null && cfg.isObject("volume")) {
            JMObject<JMNode> v = cfg.get("volume");
            for (String key : v.fields()) {
                try {
                    volume.put(Float.parseFloat(key), v.getFloat(key));
                } catch (NumberFormatException e) {
                    // positions that are no numbers are skipped
                }
            }
        }
    }

    /** The volume factor at the position (0..1) in the frame; 1 without key frames. */
    public float getVolume(float position) {
        if (volume.isEmpty()) {
            return 1f;
        }
        Map.Entry<Float, Float> lo = volume.floorEntry(position);
        Map.Entry<Float, Float> hi = volume.ceilingEntry(position);
        if (lo == null) return hi.getValue();
        if (hi == null || hi.getKey().equals(lo.getKey())) return lo.getValue();
        float t = (position - lo.getKey()) / (hi.getKey() - lo.getKey());
        return lo.getValue() + (hi.getValue() - lo.getValue()) * t;
    }
}
