/*
 * Fingerprint policy states, where EMPTY is kept apart from ALLOWED and FORBIDDEN.
 */
package com.bralevo.unified.commons.fingerprint

enum class FingerprintPolicy {
    EMPTY,
    ALLOWED,
    FORBIDDEN
}
