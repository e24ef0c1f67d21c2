/*
 * Gson maps a brand entry's brand_name and configs_path JSON keys onto name and path.
 */
package com.bralevo.unified.splashscreen.configschooser

import com.google.gson.annotations.SerializedName

data class Brand(
  @SerializedName("brand_name")
  val name: String,
  @SerializedName("configs_path")
  val path: String
)
