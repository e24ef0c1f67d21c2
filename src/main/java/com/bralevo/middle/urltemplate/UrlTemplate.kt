package com.bralevo.middle.urltemplate

/**
 * Fills the placeholders of a configured url (language, regulation, back urls, tokens...) with
 * the app's current values.
 */
interface UrlTemplate {
    suspend fun processUrl(urlId: String?, url: String?, queryParams: Map<String, String>): String?
}
