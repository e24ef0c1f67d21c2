package com.bralevo.unified.network

import com.bralevo.core.client.api.ErrorEvent

/**
 * Event is fired when connection to OGW failure occurs.
 */
class OgwConnectionFailure : ErrorEvent {
    /**
     * This is null from the no-argument constructor and empty when the failure came from a send.
     */
    var socketAddressStr: String? = null

    constructor() {}
    constructor(socketAddressStr: String?, message: String?, throwable: Throwable?) : super(
        message,
        throwable
    ) {
        this.socketAddressStr = socketAddressStr
    }
}
