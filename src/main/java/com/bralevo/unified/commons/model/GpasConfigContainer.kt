/*
 * Exposes a nullable configs string for any type that carries one.
 */
package com.bralevo.unified.commons.model

interface GpasConfigContainer {
    val configsString: String?
}
