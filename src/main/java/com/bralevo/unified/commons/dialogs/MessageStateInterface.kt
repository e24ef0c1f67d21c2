/*
 * Exposes whether a message is shown as an observable Boolean StateFlow.
 */
package com.bralevo.unified.commons.dialogs

import kotlinx.coroutines.flow.StateFlow

interface MessageStateInterface {
    val isShown: StateFlow<Boolean> //isShown
}
