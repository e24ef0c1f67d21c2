package com.bralevo.utils

import org.json.JSONException
import org.json.JSONObject

/**
 * The owner of JSONObject.mergeWith (JsonMergerImpl.kt): a deep merge in which objects merge key by
 * key and the override's value wins for anything else. The base object is changed and returned.
 */
class JsonMergerImpl {

    @Throws(JSONException::class)
    fun merge(base: JSONObject, override: JSONObject): JSONObject {
        val keys = override.keys()
        while (keys.hasNext()) {
            val key = keys.next()
            val old = base.valueOrNull(key)
            val new = override.get(key)
            base.put(key, if (old is JSONObject && new is JSONObject) merge(old, new) else new)
        }
        return base
    }
}
