/*
 * Receives a collected value of any type, including null, and ignores it.
 */
package com.bralevo.middle.chat

inline fun onCollected(it: Any?) {
}
