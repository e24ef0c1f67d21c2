/*
 * Loads JSON objects from paths and hands the list to a callback. Loaded resources are exposed as
 * a map, and added preprocessors turn raw source text into new text.
 */
package com.bralevo.ngm.core.jmm;

import com.bralevo.ngm.core.jmm.json.JsonObject;
import com.bralevo.utils.concurrent.Callback;

import java.util.List;
import java.util.Map;

public interface JsonLoader {

    public void load(Callback<List<JsonObject>> callback, String... paths);

    public Map<String, JsonObject> getResources();

    public void addPreprocessor(IPreprocessor preprocessor);

    /**
     * Interface for preprocessing json files before file handling.
     */
    @Deprecated
    public interface IPreprocessor {

        public String process(String string);
    }
}
