package com.bralevo.middle.downloadmanager

/**
 * A download answered with an HTTP error status ([errorCode], e.g. 404).
 */
class HttpException(val errorCode: Int) : Exception("HTTP error $errorCode")
