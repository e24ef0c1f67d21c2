/*
 * Holds a single shared string constant whose value matches its name.
 */
package com.bralevo.unified.html.model

object Types {
    val CONNECTION_ERROR: String = "CONNECTION_ERROR"
}
