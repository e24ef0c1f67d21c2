/*
 * Sealed root whose subclasses must sit in this package and module, so a when over its cases can
 * be exhaustive.
 */
package com.bralevo.unified.login.fingerprint

sealed class OfferFingerprintResult
