/*
 * Name and path pair shown as one row of the brand spinner.
 */
package com.bralevo.unified.splashscreen.configschooser

data class BrandsUiData(
  val name: String,
  val path: String
)
