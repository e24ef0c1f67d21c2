/*
 * Loads a JMM model by handing the URLs to a JsonLoader. The list of parsed objects it returns is
 * merged into one object by JsonComposer and wrapped in a JmmImpl for the caller's callback. Load
 * failures are passed to the callback unchanged.
 */
package com.bralevo.ngm.core.jmm.impl;

import com.bralevo.ngm.core.jmm.JmmLoader;
import com.bralevo.ngm.core.jmm.JsonLoader;
import com.bralevo.ngm.core.jmm.json.JsonObject;
import com.bralevo.ngm.core.jmm.model.Jmm;
import com.bralevo.utils.concurrent.Callback;

import java.util.List;

public class JmmLoaderImpl implements JmmLoader {

    private final JsonLoader jsonLoader;

    public JmmLoaderImpl(final JsonLoader jsonLoader) {
        this.jsonLoader = jsonLoader;
    }

    @Override
    public void load(final Callback<Jmm> callback, final String... jmmUrls) {
        jsonLoader.load(new Callback<List<JsonObject>>() {
            @Override
            public void onSuccess(final List<JsonObject> result) {
                // This runs inside the loader's success callback. An exception thrown by compose
                // or the JmmImpl constructor leaves this method, rather than reaching
                // callback.onFailure.
                callback.onSuccess(new JmmImpl(JsonComposer.compose(result)));
            }

            @Override
            public void onFailure(final Throwable ex) {
                callback.onFailure(ex);
            }
        }, jmmUrls);
    }

}
