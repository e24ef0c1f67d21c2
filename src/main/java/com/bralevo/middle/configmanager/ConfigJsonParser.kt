package com.bralevo.middle.configmanager

import com.bralevo.middle.model.config.lobby.SectionTypeAdapterFactory
import com.bralevo.middle.model.sdk.EventParam
import com.bralevo.middle.model.sdk.ParamMap
import com.bralevo.middle.model.sdk.ParamValue
import com.bralevo.unified.commons.model.GameIntegrationInterfaceFeatures
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializer
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import com.bralevo.unified.commons.model.OrderedJSONObject
import java.io.Reader

/**
 * Reads the configs' JSON into their model classes (and writes them back), with the adapters the
 * models need: SDK event parameters (a string or an object of parameters), game integration
 * features and the lobby's sections (each read as the subclass its type names).
 */
class ConfigJsonParser {

    private val gson: Gson = GsonBuilder()
        .apply { GameIntegrationInterfaceFeatures.registerTypeAdapter(this) }
        .registerTypeAdapterFactory(SectionTypeAdapterFactory())
        .registerTypeAdapterFactory(KeysInOrder)
        .registerTypeHierarchyAdapter(EventParam::class.java, JsonDeserializer { json, _, _ -> toEventParam(json) })
        .registerTypeHierarchyAdapter(EventParam::class.java, JsonSerializer<EventParam> { src, _, _ -> toJsonElement(src) })
        .create()

    /** An ordered dictionary of the configs keeps its keys' order as read (a screen's tabs follow it). */
    private object KeysInOrder : TypeAdapterFactory {
        override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
            if (!OrderedJSONObject::class.java.isAssignableFrom(type.rawType)) return null
            val delegate = gson.getDelegateAdapter(this, type)
            return object : TypeAdapter<T>() {
                override fun write(out: JsonWriter, value: T) = delegate.write(out, value)
                override fun read(reader: JsonReader): T =
                    delegate.read(reader).also { (it as? OrderedJSONObject<*>)?.let { map -> map.order = map.keys.toMutableList() } }
            }
        }
    }

    fun <T> fromJson(json: String, type: Class<T>): T = gson.fromJson(json, type)

    fun <T> fromJson(reader: Reader, type: Class<T>): T = gson.fromJson(reader, type)

    fun toJson(src: Any?): String = gson.toJson(src)

    private fun toEventParam(json: JsonElement?): EventParam = when {
        json == null || json.isJsonNull -> ParamValue()
        json.isJsonObject -> ParamMap(json.asJsonObject.entrySet().associate { it.key to toEventParam(it.value) })
        json.isJsonPrimitive -> ParamValue(json.asString)
        else -> ParamValue(json.toString())
    }

    private fun toJsonElement(param: EventParam): JsonElement = when (param) {
        is ParamMap -> JsonObject().apply { param.params.forEach { add(it.key, toJsonElement(it.value)) } }
        is ParamValue -> JsonPrimitive(param.value)
        else -> JsonPrimitive(param.toString())
    }
}
