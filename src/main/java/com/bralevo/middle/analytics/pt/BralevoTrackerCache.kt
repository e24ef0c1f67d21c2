/*
 * Stores the list of pending tracker events as one JSON string in SharedPreferences, under a key
 * taken from this class's simple name. Reads and writes go through a Gson instance that routes
 * sealed classes through SealedClassTypeAdapter.
 */
package com.bralevo.middle.analytics.pt

import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.bralevo.middle.analytics.TrackerEvent
import com.bralevo.middle.generic.SealedClassTypeAdapter
import org.json.JSONArray

class BralevoTrackerCache(private val sharedPreferences: SharedPreferences) {

    private val key = BralevoTrackerCache::class.java.simpleName

    fun clear() {
        sharedPreferences.edit()
            .remove(key)
            .apply()
    }

    fun get(): List<TrackerEvent> {
        // When nothing is stored, the default empty JSON array makes this return an empty list.
        val json = sharedPreferences.getString(key, JSONArray().toString())
        val type = object : TypeToken<List<TrackerEvent>>() {}.type
        return gson.fromJson(json, type)
    }

    /**
     * A new Gson is built on every access, so each get and each put builds its own instance.
     */
    private val gson: Gson
        get() {
            val gsonBuilder = GsonBuilder()

            // Sealed classes are (de)serialized through a dedicated adapter
            gsonBuilder.registerTypeAdapterFactory(object : TypeAdapterFactory {
                override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T> {
                    val kClass = type.rawType.kotlin
                    // Types that have sealed subclasses go to SealedClassTypeAdapter. All other
                    // types get Gson's normal adapter, with this factory skipped.
                    if (kClass.sealedSubclasses.any()) {
                        return SealedClassTypeAdapter(kClass, gson)
                    }
                    return gson.getDelegateAdapter(this, type)
                }
            })

            return gsonBuilder.create()
        }

    fun put(data: List<TrackerEvent>) {
        val json = gson.toJson(data)
        sharedPreferences.edit()
            .putString(key, json)
            .apply()
    }
}
