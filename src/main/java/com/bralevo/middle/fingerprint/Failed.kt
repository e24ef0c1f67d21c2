package com.bralevo.middle.fingerprint

// decryption failed
object Failed : DecryptResult()
