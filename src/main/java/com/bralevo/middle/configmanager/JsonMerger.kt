package com.bralevo.middle.configmanager

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser

/**
 * Deep merge of two config files: objects merge key by key, the newer file's value wins for
 * anything else (strings, numbers, arrays).
 */
class JsonMerger {

    fun merge(old: String, new: String): String {
        val oldJson = JsonParser.parseString(old)
        val newJson = JsonParser.parseString(new)
        return merge(oldJson, newJson).toString()
    }

    private fun merge(old: JsonElement, new: JsonElement): JsonElement {
        if (!old.isJsonObject || !new.isJsonObject) {
            return new
        }
        val result = JsonObject()
        val oldObject = old.asJsonObject
        val newObject = new.asJsonObject
        for ((key, value) in oldObject.entrySet()) {
            result.add(key, value)
        }
        for ((key, value) in newObject.entrySet()) {
            val previous = oldObject.get(key)
            result.add(key, if (previous != null) merge(previous, value) else value)
        }
        return result
    }
}
