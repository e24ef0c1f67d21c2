package com.bralevo.middle.features.geocomply

context(GeoComplyHelper)
/**
 * Empty body: the received value is discarded with no effect.
 */
private suspend fun ignoreFlowValue(it: Boolean) {}
