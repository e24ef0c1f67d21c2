/*
 * Adds JSONObject extensions: mergeWith passes the receiver and the override to the merge of a
 * fresh JsonMergerImpl on each call, and valueOrNull returns a key's value, or null when the key
 * is absent.
 */
package com.bralevo.utils

import org.json.JSONException
import org.json.JSONObject

const val OVERRIDE_OBJECT_MERGE_ID = "string:map_id"
const val OVERRIDE_OBJECT_MERGE_TYPE = "string:merge_type"

@Throws(IllegalAccessException::class, NoSuchFieldException::class, JSONException::class)
fun JSONObject.mergeWith(overrideJson: JSONObject): JSONObject = JsonMergerImpl().merge(this, overrideJson)

@Throws(JSONException::class)
fun JSONObject.valueOrNull(key: String) = if (has(key)) get(key) else null
