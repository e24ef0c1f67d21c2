/*
 * Deprecated contract for merging a list of JSON objects into one.
 */
package com.bralevo.ngm.core.jmm;

import com.bralevo.ngm.core.jmm.json.JsonObject;

import java.util.List;

@Deprecated
public interface JsonComposer {
    JsonObject compose(List<JsonObject> jsons);
}
