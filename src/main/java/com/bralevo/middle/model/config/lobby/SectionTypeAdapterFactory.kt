package com.bralevo.middle.model.config.lobby

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

/**
 * Reads each lobby [Section] of the configs as the subclass [LobbyContent.resolveSectionClass] gives
 * for its "string:type" and style id: a categories menu as [CategoriesSection], an opened category
 * as [OpenedCategorySection] and so on; other sections stay plain [Section]s.
 */
class SectionTypeAdapterFactory : TypeAdapterFactory {

    @Suppress("UNCHECKED_CAST")
    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        if (type.rawType != Section::class.java) return null
        val elementAdapter = gson.getAdapter(JsonElement::class.java)
        val sectionAdapter = gson.getDelegateAdapter(this, TypeToken.get(Section::class.java))
        return object : TypeAdapter<Section>() {
            override fun write(out: JsonWriter, value: Section?) {
                if (value == null || value.javaClass == Section::class.java) sectionAdapter.write(out, value)
                else (gson.getAdapter(value.javaClass) as TypeAdapter<Section>).write(out, value)
            }

            override fun read(reader: JsonReader): Section? {
                val json = elementAdapter.read(reader)
                val section = sectionAdapter.fromJsonTree(json) ?: return null
                val sectionClass = LobbyContent.resolveSectionClass(section.type, section.styleId)
                return if (sectionClass == Section::class.java) section else gson.getAdapter(sectionClass).fromJsonTree(json)
            }
        } as TypeAdapter<T>
    }
}
