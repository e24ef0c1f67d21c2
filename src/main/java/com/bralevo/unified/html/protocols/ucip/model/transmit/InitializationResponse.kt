/*
 * Builds the initialization reply, whose JSON is shaped by a custom Gson serializer registered on
 * a builder. The features list and the sound settings are @Transient, so plain Gson skips them,
 * and the serializer rebuilds the features array by hand. Callers must call registerTypeAdapter on
 * their GsonBuilder before creating Gson, or features never appear in the output.
 */
package com.bralevo.unified.html.protocols.ucip.model.transmit

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.google.gson.annotations.SerializedName
import java.lang.reflect.Type
import kotlin.jvm.Transient

class InitializationResponse(
    @SerializedName("version") val version: String,
    @Transient val features: List<String>,
    @Transient val isMute: Boolean,
    @Transient val level: Int = 100
) {

    companion object {
        fun registerTypeAdapter(gsonBuilder: GsonBuilder) {
            gsonBuilder.registerTypeAdapter(
                InitializationResponse::class.java,
                JsonSerializer<InitializationResponse> { src: InitializationResponse, typeOfSrc: Type?, context: JsonSerializationContext? ->
                    val features = JsonArray()
                    for (feature in src.features) {
                        // A "sound" entry, matched in any case, becomes a nested pair; for example
                        // isMute=false and level=100 give ["sound",{"mute":false,"level":100}].
                        if ("sound".equals(feature, ignoreCase = true)) {
                            features.add(JsonArray().also {
                                it.add("sound")
                                it.add(JsonObject().also { sound ->
                                    sound.addProperty("mute", src.isMute)
                                    sound.addProperty("level", src.level)
                                })
                            })
                        } else if (!"gamechange".equals(feature, ignoreCase = true)) {
                            features.add(feature)
                        }
                    }
                    // A fresh Gson without this adapter writes version and _type, which avoids
                    // recursing back into this serializer; the built array is then added as
                    // features.
                    Gson().toJsonTree(src).asJsonObject.also {
                        it.add("features", features)
                    }
                }
            )
        }
    }

    @SerializedName("_type")
    val type: String = "ucip.basic.w2gInitializationResponse"
}
