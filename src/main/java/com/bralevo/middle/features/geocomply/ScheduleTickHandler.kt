/*
 * Each schedule tick runs the helper's silent check, but only once lastActivity is non-null.
 */
package com.bralevo.middle.features.geocomply

internal class ScheduleTickHandler(private val helper: GeoComplyHelper) {
  suspend operator fun invoke(it: Unit) {
    if (helper.lastActivity != null) {
      helper.checkSilent()
    }
  }
}
