/*
 * Takes a Boolean flow value and does nothing with it.
 */
package com.bralevo.middle.features.geocomply

private suspend fun GeoComplyHelper.ignoreFlowValue(it: Boolean) {}
