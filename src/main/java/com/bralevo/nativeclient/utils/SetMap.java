package com.bralevo.nativeclient.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A map from a key to the list of values set under it; a value set twice under one key is kept
 * once.
 */
public class SetMap<K, V> {

    private final Map<K, List<V>> map = new HashMap<>();

    public void set(K key, V value) {
        List<V> values = map.get(key);
        if (values == null) {
            values = new ArrayList<>();
            map.put(key, values);
        }
        if (!values.contains(value)) {
            values.add(value);
        }
    }

    /**
     * The values under the key, or null when none were set.
     */
    public List<V> get(K key) {
        return map.get(key);
    }

    public void clear() {
        map.clear();
    }
}
