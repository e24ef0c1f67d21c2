/*
 * Sets up push on the main dispatcher: init first, then the user service subscription, then
 * registration.
 */
package com.bralevo.middle

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun MiddleLayer.initPushOnMain() {
    withContext(Dispatchers.Main) {
        // this@initPushOnMain is the MiddleLayer; a bare this inside withContext would be the
        // coroutine scope.
        push.init(this@initPushOnMain)
        push.subscribe(userService)
        push.registerPushApplication(this@initPushOnMain)
    }
}
