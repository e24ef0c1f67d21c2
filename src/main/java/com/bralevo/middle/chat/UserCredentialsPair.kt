/*
 * Suspends until the chat implementation returns the user's credentials as a pair of strings.
 */
package com.bralevo.middle.chat

import android.util.Pair

suspend inline fun userCredentialsPair(chatImpl: ChatImpl): Pair<String, String> {
    with(chatImpl) {
        return getUserCredentials()
    }
}
