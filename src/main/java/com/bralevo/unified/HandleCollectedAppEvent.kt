/*
 * Passes an app event taken from a flow to the activity's event handler.
 */
package com.bralevo.unified

import com.bralevo.middle.IMiddleLayer

internal suspend fun MainActivity.handleCollectedAppEvent(event: IMiddleLayer.AppEvent) {
    handleAppEvent(event)
}
