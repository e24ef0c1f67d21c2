package com.bralevo.middle.fingerprint

// fingerprint is blocked for the current operation
object Blocked : DecryptResult()
