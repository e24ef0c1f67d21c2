/*
 * Enumerates regulation codes and resolves one from a string, ignoring case.
 */
package com.bralevo.unified.commons.model

enum class RegulationType {
    COM,
    UK,


    IT,
    ES,
    DK,
    FI,
    PL,
    MX,
    PT,
    SK,
    NL,
    SE;

    companion object {
        /**
         * Scans every constant in order, so "uk" or "Uk" returns UK, while an unknown code returns
         * null.
         */
        fun findRegulationType(type: String): RegulationType? {
            for (usr in values()) {
                if (usr.name.equals(type, ignoreCase = true)) {
                    return usr
                }
            }
            return null
        }
    }
}
