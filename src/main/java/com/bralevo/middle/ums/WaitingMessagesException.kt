package com.bralevo.middle.ums

/**
 * The waiting messages could not be read: the server's error code, or none when the answer held
 * no data.
 */
class WaitingMessagesException(val errorCode: Int? = null) : Exception("Waiting messages failed, error code $errorCode")
