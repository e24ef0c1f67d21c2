/*
 * Maps string keys to SdkInfo entries, keeping insertion order during iteration.
 */
package com.bralevo.middle.model.config

import com.bralevo.middle.model.sdk.SdkInfo

class LicenseeSdkConfig : LinkedHashMap<String, SdkInfo>()
