/*
 * Serializes values of a sealed hierarchy through Gson so that the concrete subclass survives a
 * round trip. On write, the subclass's qualified name is stored beside its fields. On read, that
 * name is looked up among the sealed subclasses of kClass, including nested sealed levels.
 */
package com.bralevo.middle.generic

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import kotlin.reflect.KClass

/**
 * Gson adapter of a sealed class: each value is written as {"type": <subclass name>, "data":
 * <the value as its subclass>}; objects are read back as their single instance.
 */
class SealedClassTypeAdapter<T>(private val kClass: KClass<*>, private val gson: Gson) : TypeAdapter<T>() {

    override fun write(out: JsonWriter, value: T?) {
        if (value == null) {
            out.nullValue()
            return
        }
        val json = JsonObject()
        json.addProperty(TYPE, value::class.qualifiedName)
        // Objects carry no fields worth storing, because read restores their single instance from
        // the name alone, so only the type key is written for them.
        if (value::class.objectInstance == null) {
            json.add(DATA, gson.toJsonTree(value))
        }
        gson.toJson(json, out)
    }

    @Suppress("UNCHECKED_CAST")
    override fun read(reader: JsonReader): T? {
        val element = JsonParser.parseReader(reader)
        if (element.isJsonNull) return null
        val json = element.asJsonObject
        val typeName = json.get(TYPE)?.asString ?: return null
        // A missing, unknown or renamed type name yields null instead of an exception.
        val subclass = findSubclass(kClass, typeName) ?: return null
        subclass.objectInstance?.let { return it as T }
        return gson.fromJson(json.get(DATA), subclass.java) as T
    }

    /**
     * Depth-first search: a subclass that is itself sealed is searched before its later siblings,
     * so names of grandchildren are found too.
     */
    private fun findSubclass(base: KClass<*>, name: String): KClass<*>? {
        for (subclass in base.sealedSubclasses) {
            if (subclass.qualifiedName == name) return subclass
            findSubclass(subclass, name)?.let { return it }
        }
        return null
    }

    private companion object {
        const val TYPE = "type"
        const val DATA = "data"
    }
}
