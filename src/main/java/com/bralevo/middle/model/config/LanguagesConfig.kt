/*
 * Holds four string-to-string maps, each starting empty and replaceable as a whole.
 */
package com.bralevo.middle.model.config

class LanguagesConfig {
    var urlRequestMapping: Map<String, String> =
        HashMap()

    var urlTemplateMapping: Map<String, String> =
        HashMap()

    var externalJsonMapping: Map<String, String> =
        HashMap()

    var ezPushMapping: Map<String, String> =
        HashMap()
}
