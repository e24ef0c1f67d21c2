/*
 * Defines string constants for two player tag names, two tag types and two tag values.
 */
package com.bralevo.unified.commons.model.windowsession

object PlayerTags {
    const val DEPOSIT_THRESHOLD_CONFIRMATION = "depositThresholdConfirmation"
    const val ANNUAL_CONFIRMATION_DATE = "annualConfirmationDate"

    const val TYPE_DATE = "date"
    const val TYPE_TEXT = "text"

    const val VALUE_CONFIRMED = "confirmed"
    const val VALUE_REQUIRED = "required"
}
