/*
 * Resolves "$name" references in a JSON config string. It first gathers named values from several
 * groups under "Basic_Styles" into one lookup map. It then walks the whole object tree and swaps
 * each referencing primitive for the element it names. processReferences builds the map and
 * serializes the edited tree, which is changed in place. replaceReferences walks nested objects
 * and passes each primitive entry to checkReference, which substitutes the value and re-checks it
 * so that chains of references end on a final value.
 */
package com.bralevo.middle.configmanager

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.google.gson.reflect.TypeToken
import com.bralevo.unified.utils.Logger

class JsonReferencesProcessorImpl : JsonReferencesProcessor {
    val gson = Gson()
    override fun processReferences(json: String): String {
        val fullConfig = JsonParser().parse(json).asJsonObject
        val basicStyles = fullConfig.getAsJsonObject("Basic_Styles")
        val mapType = object : TypeToken<Map<String?, JsonObject?>?>() {}.type
        val primitiveType = object : TypeToken<Map<String?, JsonPrimitive?>?>() {}.type
        // On a duplicate key, later groups overwrite earlier ones, so a name in
        // "style:colors_references" replaces the same name from "style:colors".
        val refsMap: MutableMap<String?, JsonElement?> = HashMap()
        refsMap.putAll(gson.fromJson<Map<String, JsonElement>>(basicStyles["style:colors"], primitiveType))
        refsMap.putAll(gson.fromJson<Map<String, JsonElement>>(basicStyles["style:size"], primitiveType))
        refsMap.putAll(gson.fromJson<Map<String, JsonElement>>(basicStyles["style:boolean"], primitiveType))
        refsMap.putAll(gson.fromJson<Map<String, JsonElement>>(basicStyles["style:fonts"], mapType))
        refsMap.putAll(gson.fromJson<Map<String, JsonElement>>(basicStyles["style:styles"], mapType))
        refsMap.putAll(gson.fromJson<Map<String, JsonElement>>(basicStyles["style:forms"], mapType))
        refsMap.putAll(gson.fromJson<Map<String, JsonElement>>(basicStyles["style:styles_references"], primitiveType))
        refsMap.putAll(gson.fromJson<Map<String, JsonElement>>(basicStyles["style:fonts_references"], primitiveType))
        refsMap.putAll(gson.fromJson<Map<String, JsonElement>>(basicStyles["style:colors_references"], primitiveType))
        replaceReferences(fullConfig, refsMap)
        return fullConfig.toString()
    }

    /**
     * Only objects are descended into; arrays and JSON nulls are skipped, so references inside
     * arrays stay as written.
     */
    fun replaceReferences(jsonObject: JsonObject, refsMap: Map<String?, JsonElement?>) {
        for (entry in jsonObject.entrySet()) {
            val value = entry.value
            when (value) {
                is JsonObject -> {
                    replaceReferences(value, refsMap)
                }
                else -> {
                    if (value.isJsonPrimitive) {
                        checkReference(entry, refsMap)
                    }
                }
            }
        }
    }

    fun checkReference(entry: MutableMap.MutableEntry<String, JsonElement>, refsMap: Map<String?, JsonElement?>) {
        when (entry.value) {
            is JsonObject -> {
                replaceReferences(entry.value.asJsonObject, refsMap)
            }
            else -> {
                if (entry.value.isJsonPrimitive) {
                    val value: String = entry.value.asString
                    // Any string containing "$" counts as a reference, and its first character is
                    // dropped to form the key, e.g. "$mainColor" looks up "mainColor".
                    if (value.contains("$")) {
                        val referenceKey = value.substring(1)
                        val element = refsMap[referenceKey]
                        if (element != null) {
                            entry.setValue(element)
                            // Re-checking resolves chains: if "mainColor" maps to "$red" and "red"
                            // maps to "#f00", the entry ends as "#f00". An object result goes to
                            // replaceReferences instead.
                            checkReference(entry, refsMap)
                        } else {
                            Logger.e("JsonReferencesProcessor", "onClick: 404")
                        }
                    }
                }
            }
        }
    }

}
