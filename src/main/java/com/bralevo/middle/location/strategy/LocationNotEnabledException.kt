/*
 * Signals that location is switched off, optionally carrying the failing settings check's
 * ApiException.
 */
package com.bralevo.middle.location.strategy

import com.google.android.gms.common.api.ApiException

class LocationNotEnabledException (
    val exception:ApiException?=null
):Exception()
