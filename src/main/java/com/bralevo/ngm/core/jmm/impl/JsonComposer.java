/*
 * Merges several parsed JSON objects into the first one of the list, in place, by recursive
 * override. For each key found in any input, the values are collected in list order and removed
 * from their source objects. The first value's kind then picks how they are merged: nested objects
 * recurse, arrays go to mergeArrays, and for anything else the last value wins. Arrays of objects
 * are merged by their "id" field, while an array holding any non-object element is replaced whole
 * by the last one. The inputs are mutated and the first object is returned.
 */
package com.bralevo.ngm.core.jmm.impl;

import com.bralevo.ngm.core.jmm.json.JsonArray;
import com.bralevo.ngm.core.jmm.json.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class JsonComposer {

    private JsonComposer() {
    }

    /**
     * Precondition: the list is non-empty, since an empty list fails on get(0). A single object is
     * returned untouched.
     */
    public static JsonObject compose(final List<JsonObject> jsons) {
        return mergeObjects(jsons);
    }

    private static JsonObject mergeObjects(final List<JsonObject> jmms) {
        JsonObject root;
        if (jmms.size() == 1) {
            root = jmms.get(0);
        } else {
            root = jmms.get(0);
            // The keys come from a HashSet, so the order in which keys are processed and re-put
            // into root is not fixed.
            final Set<String> keys = getAllKeys(jmms);
            for (final String key : keys) {
                final List<Object> sublingsToMerge = new ArrayList<Object>();
                for (final JsonObject nextJMM : jmms) {
                    if (nextJMM.containsKey(key)) {
                        sublingsToMerge.add(nextJMM.get(key));
                        // Each key is removed from every source, root included, before the merged
                        // value is put back. As a result only root keeps the key, and later inputs
                        // are left stripped.
                        nextJMM.remove(key);
                    }
                }
                // The first value alone decides the merge kind. Example: {"a":1} then {"a":2}
                // gives 2, while {"a":{"x":1}} then {"a":{"y":2}} recurses to {"x":1,"y":2}. When
                // the first is an object, all values must be objects, because they are copied into
                // a JsonObject array.
                root.put(key, sublingsToMerge.get(0) instanceof JsonObject ? mergeObjects(
                        Arrays.asList(sublingsToMerge.toArray(new JsonObject[0]))) :
                        sublingsToMerge.get(0) instanceof JsonArray ? mergeArrays(sublingsToMerge) :
                                sublingsToMerge.get(sublingsToMerge.size() - 1));
            }
        }
        return root;
    }

    private static JsonArray mergeArrays(final List<Object> arrays) {
        JsonArray array;
        if (arrays.size() == 1) {
            array = (JsonArray) arrays.get(0);
        } else {
            array = (JsonArray) arrays.get(0);
            final List<JsonObject> result = new ArrayList<JsonObject>();
            // Example: a LinkedHashMap keeps ids in first-seen order. Merging [{id:a},{x:1}] with
            // [{id:b},{id:a}] gives [{x:1}, a merged, b]: items without an id come first, then one
            // entry per id.
            final Map<String, List<JsonObject>> map = new LinkedHashMap<String, List<JsonObject>>();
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
                        // A non-object element stops the whole merge, and the last array is
                        // returned as is. Items already grouped are dropped, and the first array
                        // may already have been scanned without change.
                        array = (JsonArray) arrays.get(arrays.size() - 1);
                        return array;
                    }
                }
            }
            for (final Map.Entry<String, List<JsonObject>> entry : map.entrySet()) {
                if (entry.getValue().size() > 1) {
                    // Objects sharing an id are merged with the same rules as top-level objects,
                    // so later entries win for scalar fields.
                    result.add(mergeObjects(entry.getValue()));
                } else {
                    result.add(entry.getValue().get(0));
                }
            }
            // The first input array is cleared and refilled, so the result is that same instance,
            // which root then holds.
            array.removeAll();
            for (final JsonObject jsObject : result) {
                array.add(jsObject);
            }
        }
        return array;
    }

    /**
     * Returns the union of all top-level keys, each listed once no matter how many inputs hold it.
     */
    public static Set<String> getAllKeys(final List<JsonObject> jsObjects) {
        final Set<String> keys = new HashSet<String>();
        for (final JsonObject jsObject : jsObjects) {
            keys.addAll(jsObject.keys());
        }
        return keys;
    }
}
