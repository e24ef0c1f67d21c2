/*
 * Account business phases, each paired with its string form, e.g. "Temporary".
 */
package com.bralevo.middle.features.userverification

enum class AccountBusinessPhase(val value: String) {
    TEMPORARY("Temporary")
}
