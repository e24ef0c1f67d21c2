/*
 * Maps age verification status strings to enum constants, and each constant keeps its JSON string
 * in value.
 */
package com.bralevo.middle.ums.message.data

enum class AgeVerificationStatus(val value: String) {
    UNKNOWN("unknown"),
    FAILED("failed"),
    PASSED("passed"),
    IN_PROCESS("inprocess"),
    REVIEW("review");

    companion object {
        /**
         * Matches exactly and is case-sensitive, so "inprocess" gives IN_PROCESS; null or unknown
         * text gives null.
         */
        fun fromString(value: String?): AgeVerificationStatus? {
            for (status in values()) {
                if (status.value == value) {
                    return status
                }
            }

            return null
        }
    }
}
