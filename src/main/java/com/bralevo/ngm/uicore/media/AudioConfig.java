/*
 * Builds the project's audio pools and sounds from a config object and keeps them by id in config
 * order. setup may be called again. Pools with a known id are reconfigured in place, while sounds
 * are always created anew and replace earlier ones.
 */
package com.bralevo.ngm.uicore.media;

import com.bralevo.jmnode.JMHelper;
import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMObject;
import com.bralevo.ngm.uicore.project.Audio;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * The audio of the project config: its pools ({@code "pools": {id: pool config}}) and its sounds
 * ({@code "sounds": {id: sound config}}). Pools are set up first, since sounds name their pool.
 */
public class AudioConfig {

    private final Map<String, AudioPool> pools = new LinkedHashMap<>();
    private final Map<String, Sound> sounds = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    public void setup(JMObject<JMNode> cfg) {
        // A missing key or a value that is not an object is skipped without error.
        if (cfg.contains("pools") && JMHelper.isObject(cfg.get("pools"))) {
            JMObject<JMNode> cfgPools = (JMObject<JMNode>) cfg.get("pools");
            for (String id : cfgPools.fields()) {
                // Reusing the pool means a reference obtained earlier still sees the new settings.
                AudioPool pool = pools.get(id);
                if (pool == null) {
                    pool = new AudioPool();
                    pools.put(id, pool);
                }
                pool.setup((JMObject<JMNode>) cfgPools.get(id));
            }
        }
        if (cfg.contains("sounds") && JMHelper.isObject(cfg.get("sounds"))) {
            JMObject<JMNode> cfgSounds = (JMObject<JMNode>) cfg.get("sounds");
            for (String id : cfgSounds.fields()) {
                Sound sound = Audio.createAndSetupSound(cfgSounds.<JMNode>get(id));
                sound.setId(id);
                sounds.put(id, sound);
            }
        }
    }

    /**
     * Returns only pool ids, never sound ids, as the live key view of the map.
     */
    public Set<String> getIds() {
        return pools.keySet();
    }

    public AudioPool getPool(String id) {
        return pools.get(id);
    }

    public Collection<AudioPool> getPools() {
        return pools.values();
    }

    public Sound getSound(String id) {
        return sounds.get(id);
    }

    /**
     * The map itself is returned, so changes through it affect this config.
     */
    public Map<String, Sound> getSoundMap() {
        return sounds;
    }
}
