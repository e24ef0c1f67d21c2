/*
 * Another singleton case of OfferFingerprintResult; it holds no state, so it is matched by
 * identity.
 */
package com.bralevo.unified.login.fingerprint

object Denied : OfferFingerprintResult()
