/*
 * Maps scope names to HtcmdConfig. Each lookup builds a fresh config from the "lobby" default,
 * then adds the requested scope's entries over it.
 */
package com.bralevo.middle.model.config

import androidx.annotation.StringDef
import kotlin.annotation.AnnotationRetention

class CommandMappingConfig : LinkedHashMap<String, HtcmdConfig>() {

    // Merges the default scope config with the config of the given scope
    override fun get(key: String): HtcmdConfig {
        val res = HtcmdConfig()
        super.get(DEFAULT)?.let { res.putAll(it) }
        // The default is not merged twice when it is the requested key; an unknown scope yields
        // only the default's contents.
        if (key != DEFAULT) {
            super.get(key)?.let { res.putAll(it) }
        }
        return res
    }

    fun get(): HtcmdConfig {
        return get(DEFAULT)
    }

    /**
     * Limits annotated strings to the three scope constants, checked at source level only.
     */
    @StringDef(DEFAULT, DEEP_LINKING, OPEN_BOX)
    @Retention(AnnotationRetention.SOURCE)
    annotation class MappingScope

    companion object Scope {
        const val DEFAULT = "lobby"
        const val DEEP_LINKING = "deepLinking"
        const val OPEN_BOX = "openBox"
    }
}
