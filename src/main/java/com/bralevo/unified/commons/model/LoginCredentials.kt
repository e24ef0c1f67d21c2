/*
 * Mutable holder for a session's login fields and tokens, plus extra tokens kept by name.
 * regulationTypeByJurisdiction adjusts a requested regulation type from playerJurisdictions, so
 * that field must be set before calling it. reset empties every field and clears the extra tokens.
 */
package com.bralevo.unified.commons.model

class LoginCredentials {
    var loginName = ""
    var password = ""
    var passToken = ""
    var umsToken = ""
    var secretKey = ""
    var casinoAuthToken = ""
    var umsAuthToken = ""
    var externalToken = ""
    var userName = ""
    var userHashId = ""
    var currencyId = ""
    var loginTime = ""
    var playerJurisdictions: String? = ""


    // Map jurisdiction to regulation type.
    // Example: 'gb' => UK
    private val jurisdictionToRegulationMapping = mapOf("gb" to "UK")
    /**
     * Adding a name that already exists overwrites its token; addCustomTokens does the same for
     * each entry.
     */
    private val customTokens: MutableMap<String, String> = HashMap()

    fun addCustomToken(name: String, token: String) {
        customTokens[name] = token
    }

    fun addCustomTokens(tokens: Map<String, String>) {
        customTokens.putAll(tokens)
    }

    fun getCustomToken(name: String): String? {
        return customTokens[name]
    }

    /**
     * Lowercases first, so 'GB' counts as known.
     */
    private fun isUnknownJurisdiction(jurisdiction: String): Boolean {
        return jurisdiction.lowercase().let { !jurisdictionToRegulationMapping.containsKey(it) }
    }

    /**
     * Example: type 'UK' with jurisdiction 'fr' gives 'COM'; any type with 'GB' gives 'UK'; a null
     * or blank jurisdiction returns type unchanged.
     */
    fun regulationTypeByJurisdiction(type: String): String {
        var regulationType: String = type
        if (playerJurisdictions.isNullOrBlank()) return regulationType
        val jurisdiction = playerJurisdictions!!
        // If regulation type is UK and player's jurisdiction is not mapped,
        // use the COM regulation type
        if (RegulationType.findRegulationType(regulationType) == RegulationType.UK && isUnknownJurisdiction(jurisdiction)) {
            regulationType = "COM"
        } else {
            // Reached for non-UK types or a known jurisdiction; an unmapped jurisdiction leaves
            // the type as given.
            val mappedRegulationType = jurisdictionToRegulationMapping[jurisdiction.lowercase()]
            if (mappedRegulationType != null)
                regulationType = mappedRegulationType
        }

        return regulationType
    }

    fun reset() {
        loginName = ""
        password = ""
        passToken = ""
        umsToken = ""
        secretKey = ""
        casinoAuthToken = ""
        umsAuthToken = ""
        externalToken = ""
        userName = ""
        userHashId = ""
        currencyId = ""
        loginTime = ""
        playerJurisdictions = ""
        customTokens.clear()
    }
}
