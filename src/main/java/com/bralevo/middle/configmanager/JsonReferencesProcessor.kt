package com.bralevo.middle.configmanager

/**
 * Resolves the references ("$name") a config makes to shared style values.
 */
interface JsonReferencesProcessor {
    fun processReferences(json: String): String
}
