/*
 * Narrows the feature keys a game announces down to those the integration supports, taking one key
 * from each priority group plus every supported simple key the game offers.
 */
package com.bralevo.unified.html.protocols.ucip

import com.bralevo.unified.commons.model.GameIntegrationInterfaceFeatures

object UCIPHelper {

    fun filterSupportedFeatures(availableFeatures: Set<String>,
                                supportedFeatures: GameIntegrationInterfaceFeatures?): Set<String>
    {
        // A null support description means nothing is granted, so the result is empty.
        return if (supportedFeatures == null) {
            emptySet()
        } else {
            val features = mutableSetOf<String>()

            // From each priority list only the first available feature is taken
            for (priorityFeatures in supportedFeatures.priorityFeatures) {
                val feature = priorityFeatures.firstOrNull { featureKey -> availableFeatures.contains(featureKey) }
                feature?.let { features.add(it) }
            }

            // Priority picks and simple keys go into one set, so a key found both ways appears
            // once. Example: available {a,b,c}, priority [[x,b,a]], simple {c} gives {b,c}.
            for (feature in availableFeatures.intersect(supportedFeatures.simpleFeatures)) {
                features.add(feature)
            }
            return features
        }
    }
}
