package com.bralevo.middle.features.geocomply

import kotlinx.coroutines.flow.FlowCollector

context(GeoComplyHelper)
/**
 * Empty body: the failure is dropped, neither logged nor rethrown.
 */
private suspend fun FlowCollector<Boolean>.ignoreFlowFailure(e: Throwable) {}
