package com.bralevo.middle.location.strategy

/**
 * The location provider gave no location.
 */
class NoLocationException : Exception()
