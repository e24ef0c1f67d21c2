package com.bralevo.middle.update

/**
 * An update that failed: the flow of update events ends by throwing its throwable.
 */
class ErrorEvent(val throwable: Throwable) : UpdateEvent()
