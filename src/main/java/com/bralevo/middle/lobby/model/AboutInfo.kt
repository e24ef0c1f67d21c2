/*
 * Holds build and version details; only assetsVersion can change after construction.
 */
package com.bralevo.middle.lobby.model

class AboutInfo(
         val versionName: String,
         val buildNumber: Int,
         var assetsVersion: String,
         val date: String,
         val componentsVersions: Map<String, String>
)
