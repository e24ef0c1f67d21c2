/*
 * Gson maps a certificate entry's configs_path, env_path and content_path JSON keys onto these
 * three fields.
 */
package com.bralevo.unified.splashscreen.configschooser

import com.google.gson.annotations.SerializedName

data class Certificate(
  @SerializedName("configs_path")
  val confPath: String,

  @SerializedName("env_path")
  val envPath: String,

  @SerializedName("content_path")
  val contentPath: String
)
