package com.bralevo.middle.model.config

import com.bralevo.unified.commons.model.RegulationConfig

import java.util.Locale

/**
 * Lookups lowercase the key, so only entries stored under lowercase keys can match.
 */
class RegulationsConfig: HashMap<String, RegulationConfig>() {

    /**
     * Case folding does not depend on the device's locale.
     */
    override operator fun get(key: String): RegulationConfig? {
        return super.get(key.lowercase(Locale.ROOT))
    }
}
