/*
 * Pairs a local destination file with an update flag and optional inline content.
 */
package com.bralevo.game.dynamicload

import java.io.File

data class UpdatableFile(val file: File, val updatable: Boolean = true, val fileContent: String? = null)
