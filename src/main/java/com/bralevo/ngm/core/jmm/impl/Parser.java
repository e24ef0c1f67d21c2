/*
 * A per-type parser that builds one UIObject from base properties and caches it. The first call to
 * the two-argument parse copies baseproperties into a new UIObject, stores it and returns it.
 * Every later call returns that same instance, whatever is passed in. The three-argument parse
 * returns null, and getTypeOfUIObject reports the class of the cached object.
 */
package com.bralevo.ngm.core.jmm.impl;

import com.bralevo.ngm.core.jmm.IParser;
import com.bralevo.ngm.core.jmm.json.JsonObject;
import com.bralevo.ngm.core.jmm.model.Jmm;
import com.bralevo.ngm.core.jmm.model.scene.UIObject;

public class Parser<E extends UIObject> implements IParser<E> {


    /**
     * Each constant's toString returns its JSON key, for example POSITION gives "position".
     */
    enum Model {
        BACKGROUND("background"),
        COLOR("color"),
        DEPTH("depth"),
        GROUP("group"),
        OPACITY("opacity"),
        ORIGIN("origin"),
        PARENT("parent"),
        POSITION("position"),
        SIZE("size"),
        TYPE("type");

        private String value;

        Model(final String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return this.value;
        }
    }


    private final String type;

    /**
     * Starts null and is set by the first two-argument parse; getTypeOfUIObject depends on it.
     */
    private E created;

    public Parser(String type) {
        this.type = type;
    }

    @Override
    public E parse(final JsonObject json, final UIObject baseproperties, final Jmm jmm) {
        return null;
    }

    @Override
    public E parse(JsonObject json, UIObject baseproperties) {
        // Once created is set, json and baseproperties are ignored. A second call with different
        // base properties still returns the first object.
        if (created != null)
            return created;
        return (created = parseCurrentJson(baseproperties));
    }

    private E parseCurrentJson(UIObject baseproperties) {
        UIObject uiObject = new UIObject(baseproperties);

        // The cast is unchecked and the object is a plain UIObject, so this holds only when E is
        // UIObject itself. A narrower E fails with ClassCastException where the caller uses the
        // result.
        return (E) uiObject;
    }

    /**
     * Searches depth-first for the key equal to type and returns the first match. Example: with
     * type "button", {"a":{"button":{...}}} yields the inner object. A null json or no match
     * returns null.
     */
    private JsonObject getNeededObject(JsonObject json) {
        JsonObject result = null;
        if (json == null)
            return null;

        if (json.containsKey(type))
            result = json.getObject(type);
        else if (json.keys().size() != 0)
            for (String jsonType : json.keys())
                if ((result = getNeededObject(json.getObject(jsonType))) != null)
                    break;
        return result;
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public Class<? extends UIObject> getTypeOfUIObject() {
        // Precondition: parse(json, baseproperties) must have run first, since created is null
        // until then and getClass would throw.
        return created.getClass();
    }

}
