package com.bralevo.middle.fingerprint

// operation was cancelled
object Canceled : DecryptResult()
