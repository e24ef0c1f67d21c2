package com.bralevo.middle.language

import java.util.Locale

/**
 * A language the licensee supports, by its ISO code ("en", "pt-BR").
 */
data class Language(val isoCode: String) {

    val locale: Locale
        get() = Locale.forLanguageTag(isoCode)

    /** The language's own name for itself, e.g. "Deutsch" for "de". */
    val displayName: String
        get() = locale.getDisplayName(locale).replaceFirstChar { it.titlecase(locale) }
}
