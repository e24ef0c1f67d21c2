/*
 * Closed set of fingerprint decryption outcomes, including the Blocked, Canceled and Failed
 * objects.
 */
package com.bralevo.middle.fingerprint

sealed class DecryptResult {

}
