/*
 * Turns a JSON array of supported features into two sets: plain strings become simple features,
 * and nested string arrays become priority lists. Gson uses this parsing only after
 * registerTypeAdapter has run on the builder that creates it.
 */
package com.bralevo.unified.commons.model

import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializer

class GameIntegrationInterfaceFeatures {

    val simpleFeatures = HashSet<String>()
    val priorityFeatures = HashSet<List<String>>()

    companion object {

        fun registerTypeAdapter(builder: GsonBuilder) {
            builder.registerTypeAdapter(GameIntegrationInterfaceFeatures::class.java, JsonDeserializer { json, _, _ ->
                val features = GameIntegrationInterfaceFeatures()

                // Throws if the features value is not an array; objects and nulls in it are
                // skipped.
                for (element in json.asJsonArray) {
                    if (element.isJsonPrimitive) {
                        features.simpleFeatures.add(element.asString)
                    } else if (element.isJsonArray) {
                        val priorityFeature = ArrayList<String>()
                        for (priorityElement in element.asJsonArray) {
                            if (priorityElement.isJsonPrimitive) {
                                priorityFeature.add(priorityElement.asString)
                            }
                        }
                        // Empty lists are dropped, and equal lists collapse because list hashing
                        // compares contents, so [["a"],["a"],[]] keeps one list.
                        if (!priorityFeature.isEmpty()) {
                            features.priorityFeatures.add(priorityFeature)
                        }
                    }
                }

                features
            })
        }

    }

}
