/*
 * Merges parsed JMM JSON objects into the first one of the list, in place. It uses the same
 * recursive override as JsonComposer, but as an instance that implements the JsonComposer
 * interface. Values are collected per key in list order and removed from their sources. Nested
 * objects recurse, arrays merge by "id", and any other value is taken from the last input holding
 * it. The one difference is the map used for id groups: a HashMap here, so merged array entries
 * may come out in a different order than from JsonComposer.
 */
package com.bralevo.ngm.core.jmm.impl;

import com.bralevo.ngm.core.jmm.json.JsonArray;
import com.bralevo.ngm.core.jmm.json.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The JsonComposer is responsible for merging JMM jsons. Each Json object can contain
 * nested json objects. In this case the json with more higher priority will override
 * the properties of json objects with less priority.
 */
@Deprecated
public class JsonComposerImpl implements com.bralevo.ngm.core.jmm.JsonComposer {

    /**
     * Precondition: the list is non-empty. The returned object is the first input, modified.
     */
    @Override
    public JsonObject compose(final List<JsonObject> jmms) {
        return mergeObjects(jmms);
    }

    private JsonObject mergeObjects(final List<JsonObject> jmms) {
        JsonObject root;
        if (jmms.size() == 1) {
            root = jmms.get(0);
        } else {
            root = jmms.get(0);
            // Iteration order over this HashSet is unspecified, so keys are re-inserted into root
            // in no fixed order.
            final Set<String> keys = getAllKeys(jmms);
            for (final String key : keys) {
                final List<Object> sublingsToMerge = new ArrayList<Object>();
                for (final JsonObject nextJMM : jmms) {
                    if (nextJMM.containsKey(key)) {
                        sublingsToMerge.add(nextJMM.get(key));
                        // Removing the key from every input, root included, leaves root as the
                        // only holder after the put below.
                        nextJMM.remove(key);
                    }
                }
                // Only the first value's type is checked. If it is an object, every value for the
                // key must be one too, because the list is copied into a JsonObject array.
                final Object first = sublingsToMerge.get(0);
                root.put(key, first instanceof JsonObject ? mergeObjects(
                        Arrays.asList(sublingsToMerge.toArray(new JsonObject[0]))) :
                        first instanceof JsonArray ? mergeArrays(sublingsToMerge) :
                                sublingsToMerge.get(sublingsToMerge.size() - 1));
            }
        }
        return root;
    }

    /**
     * The list is raw, and each element is cast to JsonArray. Every value collected for a key must
     * therefore be an array once the first one is.
     */
    private JsonArray mergeArrays(final List arrays) {
        JsonArray array;
        if (arrays.size() == 1) {
            array = (JsonArray) arrays.get(0);
        } else {
            array = (JsonArray) arrays.get(0);
            final List<JsonObject> result = new ArrayList<JsonObject>();
            // A HashMap gives no ordering, so groups keyed by id are appended after the id-less
            // items in hash order, not in order of first appearance.
            final Map<String, List<JsonObject>> map = new HashMap<String, List<JsonObject>>();
            for (final Object listObj : arrays) {
                final JsonArray jsonArray = (JsonArray) listObj;
                for (int i = 0; i < jsonArray.length(); i++) {
                    if (jsonArray.isObject(i)) {
                        final JsonObject jsObject = jsonArray.getObject(i);
                        final String id = jsObject.getString("id");
                        if (id != null) {
                            List<JsonObject> jsObjects = map.get(id);
                            if (jsObjects == null) {
                                jsObjects = new ArrayList<JsonObject>();
                                map.put(id, jsObjects);
                            }
                            jsObjects.add(jsObject);
                        } else {
                            result.add(jsObject);
                        }
                    } else {
                        // Any non-object element anywhere ends the merge, and the last input array
                        // is returned unchanged.
                        array = (JsonArray) arrays.get(arrays.size() - 1);
                        return array;
                    }
                }
            }
            for (final Map.Entry<String, List<JsonObject>> entry : map.entrySet()) {
                if (entry.getValue().size() > 1) {
                    result.add(mergeObjects(entry.getValue()));
                } else {
                    result.add(entry.getValue().get(0));
                }
            }
            // The first array instance is emptied and refilled with the id-less items followed by
            // the merged id groups.
            array.removeAll();
            for (final JsonObject jsObject : result) {
                array.add(jsObject);
            }
        }
        return array;
    }

    /**
     * Collects the union of top-level keys across all inputs; duplicates collapse in the set.
     */
    public Set<String> getAllKeys(final List<JsonObject> jsObjects) {
        final Set<String> keys = new HashSet<String>();
        for (final JsonObject jsObject : jsObjects) {
            for (final String key : jsObject.keys()) {
                keys.add(key);
            }
        }
        return keys;
    }
}
