package com.bralevo.middle.model.config

import com.bralevo.unified.commons.model.RegulationConfig

import java.util.Locale

/**
 * Lookups lowercase the key, so only entries stored under lowercase keys can match.
 */
class RegulationsConfig: HashMap<String, RegulationConfig>() {

    /**
     * Uses the device's default locale, so case folding can differ between locales.
     */
    override operator fun get(key: String): RegulationConfig? {
        return super.get(key.lowercase(Locale.getDefault()))
    }
}
